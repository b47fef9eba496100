/*
 * Forwards a long click to Callback.onItemLongClick with the fixed position and returns its
 * result. Returning true tells the platform the long click was consumed, so no ordinary click
 * follows it.
 */
package com.application.zomato.ui.listeners;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public interface Callback {
        boolean onItemLongClick(int position, View view);
    }

    final Callback callback;
    final int position;

    public ItemLongClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return callback.onItemLongClick(position, view);
    }
}
