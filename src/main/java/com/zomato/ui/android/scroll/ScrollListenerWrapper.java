/*
 * Forwards RecyclerView scroll callbacks to a wrapped listener. The only way to build one is
 * through the static wrap factory. A null listener is accepted, and then every callback does
 * nothing.
 */
package com.zomato.ui.android.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a list's scroll callbacks on to the listener it wraps.
 */
public class ScrollListenerWrapper extends RecyclerView.OnScrollListener {

    private final RecyclerView.OnScrollListener listener;

    private ScrollListenerWrapper(RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }

    public static RecyclerView.OnScrollListener wrap(RecyclerView.OnScrollListener listener) {
        return new ScrollListenerWrapper(listener);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // A null wrapped listener makes the callback do nothing instead of throwing.
        if (listener != null) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (listener != null) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
