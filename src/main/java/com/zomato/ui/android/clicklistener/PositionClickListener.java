/*
 * Ties one fixed list position to a view click: each click forwards the stored position and the
 * clicked view to the callback, so one callback can serve many rows.
 */
package com.zomato.ui.android.clicklistener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }


    public interface PositionClickCallback {
        void onItemClick(int position, View view);
    }
}
