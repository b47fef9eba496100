/*
 * Forwards a view click to one shared handler together with the position fixed at construction, so
 * a single handler can serve many views.
 */
package com.library.zomato.ordering.click;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final ClickCallbackHandler handler;
    final int position;

    public ClickCallback(ClickCallbackHandler clickCallbackHandler, int position) {
        this.handler = clickCallbackHandler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position comes from construction, not from the clicked view.
        this.handler._internalCallbackOnClick(this.position, view);
    }

    public interface ClickCallbackHandler {
        void _internalCallbackOnClick(int position, View view);
    }
}
