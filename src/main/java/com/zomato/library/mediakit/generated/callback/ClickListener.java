package com.zomato.library.mediakit.generated.callback;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding together with the id that the
 * binding gave the listener, so one binding can tell its clickable views apart.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The handler must be non-null. sourceId tells the binding which of its views was clicked.
        handler.onClick(sourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
