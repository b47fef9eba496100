package com.zomato.ui.android.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listeners as a list is given them.
 */
public final class ScrollListeners {

    private ScrollListeners() {
    }

    /**
     * Same as ScrollListenerWrapper.wrap. A null listener gives a wrapper that does nothing.
     */
    public static RecyclerView.OnScrollListener wrap(RecyclerView.OnScrollListener listener) {
        return ScrollListenerWrapper.wrap(listener);
    }
}
