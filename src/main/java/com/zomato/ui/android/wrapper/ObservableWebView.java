/*
 * Wraps a nested-scroll web view so page JavaScript can report tracking data and outside listeners
 * can follow scrolling. Every constructor exposes a JavaScript object named "Android" whose track
 * method passes the JSON string it receives to JumboTracker.logRawJson. onScrollChanged forwards
 * the new horizontal and vertical offsets to whichever single callback was last registered.
 */
package com.zomato.ui.android.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.ui.android.helpers.JavascriptTracker;
import com.zomato.ui.android.scrollView.OnScrollChangedCallback;
import com.zomato.ui.android.webviewhelpers.NestedScrollWebView;

public class ObservableWebView extends NestedScrollWebView {
    private OnScrollChangedCallback scrollCallback;
    private boolean scrollEnabled = true;

    public ObservableWebView(final Context context)
    {
        super(context);
        registerJsInterface();
    }

    public ObservableWebView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        registerJsInterface();
    }

    public ObservableWebView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        registerJsInterface();
    }

    /**
     * Called from every constructor so the bridge exists before any page loads; pages call it as
     * Android.track(json).
     */
    private void registerJsInterface() {
        this.addJavascriptInterface(getJavaScriptInterface(), "Android");
    }

    private JavascriptTracker getJavaScriptInterface() {
        return new JavascriptTracker() {
            // The annotation is what lets page scripts call this method through the bridge.
            @JavascriptInterface
            @Override
            public void track(String trackingDataJSON) {
                JumboTracker.logRawJson(trackingDataJSON);
            }
        };
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // No callback is registered by default, so scrolling only notifies once
        // setOnScrollChangedCallback has been called; a new callback replaces the previous one.
        if(scrollCallback!=null)
            scrollCallback.onScrolled(l,t);
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback callback)
    {
        scrollCallback = callback;
    }
}
