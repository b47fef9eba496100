package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zomato.ui.android.overlay.NitroOverlayData;

/**
 * Binding of the web view screen: a web view under an overlay that the overlay data drives.
 */
public abstract class WebViewOverlayBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    protected LiveData<NitroOverlayData> overlayData;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected WebViewOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * Null is accepted and means no overlay data.
     */
    public abstract void setOverlayData(@Nullable LiveData<NitroOverlayData> overlayData);
}
