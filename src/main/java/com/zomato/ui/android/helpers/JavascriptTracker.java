/*
 * Callback that a web page's JavaScript can invoke to send a JSON tracking string.
 */
package com.zomato.ui.android.helpers;

import android.webkit.JavascriptInterface;

public interface JavascriptTracker {
    @JavascriptInterface
    void track(String jsonString);
}
