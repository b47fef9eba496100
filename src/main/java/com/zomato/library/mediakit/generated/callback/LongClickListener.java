package com.zomato.library.mediakit.generated.callback;

import android.view.View;

/**
 * A view's long-click listener that hands the long click to its binding together with the id
 * that the binding gave the listener.
 */
public final class LongClickListener implements View.OnLongClickListener {

    final LongClickHandler handler;
    final int sourceId;

    public LongClickListener(LongClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        // Returned as is: true consumes the long click, so no ordinary click follows it.
        return handler.onLongClick(sourceId, callbackArg_0);
    }

    public interface LongClickHandler {
        boolean onLongClick(int sourceId, View callbackArg_0);
    }
}
