package com.zomato.ui.android.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollChangedCallback scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new positions are forwarded; the old ones are dropped.
        if (scrollListener != null)
            scrollListener.onScrolled(l, t);
    }

    /**
     * Sets the OnScroll listener to be registered, which gets events of scroll over Scrollview
     *  @param callback  a callback instance that contains onScrolled method to received the events
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback callback){
        scrollListener = callback;
    }
}
