package com.zomato.ui.android.scrollView;

/**
 * This is the interface that can be used with {@link ObservableScrollView} as a callback interface
 * to get notified of scroll changes.
 */
public interface OnScrollChangedCallback {

    /**
     * This method will be called every time the scroll position changes
     * @param x  the current horizontal scroll position
     * @param y  the current vertical scroll position
     */
    void onScrolled(int x, int y);
}
