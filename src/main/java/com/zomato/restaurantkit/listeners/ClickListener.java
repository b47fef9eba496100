/*
 * Turns a view click into a callback that also carries the list position fixed at construction, so
 * one handler can serve many rows.
 */
package com.zomato.restaurantkit.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener{

    final ItemClickHandler handler;
    final int position;

    public ClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position, v);
    }

    public interface ItemClickHandler{
        void onItemClick(int position, View v);
    }
}
