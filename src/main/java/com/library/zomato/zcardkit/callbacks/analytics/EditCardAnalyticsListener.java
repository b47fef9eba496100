package com.library.zomato.zcardkit.callbacks.analytics;

/**
 * Rename-card events, as the host implements them; CardManager's start and finish codes arrive
 * through the default methods.
 */
public interface EditCardAnalyticsListener {

    void onSuccess();

    void onFailure();

    default void onEditStarted() {
    }

    default void onEditFinished() {
        onSuccess();
    }
}
