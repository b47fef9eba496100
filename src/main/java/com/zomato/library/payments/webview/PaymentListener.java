/*
 * Callbacks through which a payment web view reports navigation and load events to its host.
 */
package com.zomato.library.payments.webview;

public interface PaymentListener {
    boolean shouldHandleUrl(String url);

    void onPageStarted(String url);

    void showFinish();

    void onLoadFailed();

    void onLoadSuccess();
}
