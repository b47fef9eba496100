/*
 * Fragment that loads a checkout URL in a WebView with JavaScript and DOM storage enabled. It
 * shows a progress view until the page finishes and reports events to a PaymentListener held
 * through a weak reference. The URLs, track id and optional title come from the fragment
 * arguments. After loadUrl, the inner WebClient drives everything. It lets the listener claim URLs
 * under the response URL and toggles the web view and progress view as pages start, finish or
 * fail. Every callback silently skips a missing or cleared listener, so setListener belongs before
 * the view is created.
 */
package com.zomato.library.payments.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zomato.library.payments.R;
import com.zomato.ui.android.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class PaymentWebview extends Fragment {


    private WebView webView;
    String checkoutUrl = "";
    String responseUrl = "";
    String trackId = "";
    String pageTitle = "";
    /**
     * Keeps the listener's last answer. It is not reset between URLs, so if the listener is gone
     * the previous answer is reused.
     */
    boolean urlHandled = false;
    int screenWidth;

    LayoutInflater inflater;
    View rootView;

    Activity activity;

    WeakReference<PaymentListener> listenerRef;

    public void setListener(WeakReference<PaymentListener> listenerRef) {
        this.listenerRef = listenerRef;
    }

    public PaymentWebview() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zpayments_webview, container, false);
        this.inflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        activity = getActivity();
        rootView = getView();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new PaymentWebview.WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The web view stays hidden, with the progress view shown, until onPageFinished makes it
        // visible.
        webView.setVisibility(View.GONE);


        rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();

        if (bundle != null) {
            checkoutUrl = bundle.getString("checkout_url", "");
            responseUrl = bundle.getString("response_url", "");
            trackId = bundle.getString("track_id", "");

            // The title is replaced only when the key exists; otherwise pageTitle keeps its
            // default.
            if (bundle.containsKey("title")) {
                pageTitle = bundle.getString("title", "");
            }
        }

        applyTitle();

        webView.loadUrl(checkoutUrl);
    }

    private void applyTitle() {
        ViewUtils.setActionBarTitle(pageTitle, activity);
    }

    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs that begin with the response URL are offered to the listener. Returning
            // true stops the WebView from loading the URL, and false lets it load normally.
            if (url.startsWith(responseUrl)) {
                if (listenerRef != null && listenerRef.get() != null) {
                    urlHandled = listenerRef.get().shouldHandleUrl(url);
                }

                if (urlHandled) {
                    return true;
                }

            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onPageStarted(url);
            }

            // Each new page shows the progress view again; onPageFinished or onReceivedError hides
            // it.
            rootView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onLoadSuccess();
            }
            rootView.findViewById(R.id.webView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.progress).setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On an error the listener is told twice: first showFinish, then onLoadFailed through
            // notifyLoadFailed. Both views are hidden, so neither a stale page nor a spinner
            // remains.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().showFinish();
            }
            rootView.findViewById(R.id.webView).setVisibility(View.GONE);
            rootView.findViewById(R.id.progress).setVisibility(View.GONE);
            notifyLoadFailed();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private void notifyLoadFailed() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onLoadFailed();
        }
    }

}
