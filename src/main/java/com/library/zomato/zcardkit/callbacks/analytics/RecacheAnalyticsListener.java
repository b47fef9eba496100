package com.library.zomato.zcardkit.callbacks.analytics;

/**
 * CVV re-entry events, as the host implements them; CardManager's recache codes arrive through the
 * default methods.
 */
public interface RecacheAnalyticsListener {

    void onCvvLoaded();

    void onSubmitTapped();

    void onBackTapped();

    default void onRecacheStarted() {
        onCvvLoaded();
    }

    default void onRecacheFailed() {
    }

    default void onRecacheFinished() {
    }
}
