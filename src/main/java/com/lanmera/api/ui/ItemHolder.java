/*
 * Holds the views of one row so that EntityAdapter can refill a recycled row without looking them
 * up again. MoreGamesDialog creates and fills the holder, and the adapter sets only the title and
 * description texts.
 */
package com.lanmera.api.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of MoreGamesDialog.
 */
final class ItemHolder {
    final MoreGamesDialog dialog;
    LinearLayout itemLayout;
    LinearLayout rowLayout;
    LinearLayout contentLayout;
    LinearLayout buttonLayout;
    ImageView leftSpacer;
    ImageView rightSpacer;
    ImageView iconImage;
    ImageView extraImage;
    ImageView downloadImage;
    TextView titleText;
    TextView descText;

    ItemHolder(MoreGamesDialog dialog) {
        this.dialog = dialog;
    }
}
