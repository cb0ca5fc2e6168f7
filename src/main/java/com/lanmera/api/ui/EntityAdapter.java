/*
 * Backs the game list of MoreGamesDialog. The count, items and ids come straight from the given
 * list, with each position used as its id. The dialog builds the views of a new row, and recycled
 * rows find theirs again through the holder stored as the view's tag.
 */
package com.lanmera.api.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmera.api.entity.AppEntity;

import java.util.List;

/**
 * Rows of MoreGamesDialog: each game's title and description.
 */
final class EntityAdapter extends BaseAdapter {
    private final MoreGamesDialog dialog;
    /**
     * The items are untyped, and getView casts each one to AppEntity, so the list must hold only
     * AppEntity objects.
     */
    private final List items;

    EntityAdapter(MoreGamesDialog dialog, Context context, List items) {
        this.dialog = dialog;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Only a new row asks the dialog to build views. The holder is stored as the tag, so that
        // a recycled row skips building them.
        if (convertView == null) {
            holder = dialog.createItemHolder(position);
            convertView = holder.itemLayout;
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The texts are set on every call, because a recycled row still shows whatever entry it
        // last displayed.
        AppEntity entity = (AppEntity) items.get(position);
        holder.titleText.setText(entity.title);
        holder.descText.setText(entity.description);
        return convertView;
    }
}
