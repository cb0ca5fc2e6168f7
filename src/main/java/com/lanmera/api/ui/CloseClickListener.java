/*
 * Dismisses the MoreGamesDialog it was built with whenever the view it listens to is clicked.
 */
package com.lanmera.api.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final MoreGamesDialog dialog;

    CloseClickListener(MoreGamesDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
