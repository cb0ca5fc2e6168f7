package com.lanmera.api.ui;

import android.view.View;

import com.lanmera.api.util.AppUtils;

/**
 * Opens the store page of the game in the banner above the list.
 */
final class TopImageClickListener implements View.OnClickListener {
    private final MoreGamesDialog dialog;

    TopImageClickListener(MoreGamesDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // topEntity is read at tap time and must be set by then.
        AppUtils.openStore(dialog.context, dialog.topEntity.packageName);
    }
}
