/*
 * Opens the store page of the tapped row's game. It takes the package name of the AppEntity that
 * the list returns at that position and opens it with the dialog's context.
 */
package com.lanmera.api.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanmera.api.entity.AppEntity;
import com.lanmera.api.util.AppUtils;

/**
 * Opens the store page of the game in the tapped row.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    private final MoreGamesDialog dialog;

    ItemClickListener(MoreGamesDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppEntity entity = (AppEntity) parent.getItemAtPosition(position);
        AppUtils.openStore(dialog.context, entity.packageName);
    }
}
