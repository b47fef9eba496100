/*
 * Forwards a click to Callback.onItemClick with the position captured at construction, so one
 * callback can serve many rows. The position is final, so a row bound to another position needs a
 * new instance.
 */
package com.application.zomato.ui.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public interface Callback {
        void onItemClick(int position, View view);
    }

    final Callback callback;
    final int position;

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
