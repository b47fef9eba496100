/*
 * Wraps a ClickHandler with a fixed position. On each click it calls handler.onClick with that
 * position and the clicked view, letting one handler serve many views.
 */
package com.library.tonguestun.faworderingsdk.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onClick(position, v);
    }

    public interface ClickHandler {
        void onClick(int position, View v);
    }
}
