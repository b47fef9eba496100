package com.zomato.ui.android.snippets.network.observable;

/**
 * Where a change published through the network observables came from, so that the screen that
 * made it can skip its own echo. FAILURE marks a change rolled back after a failed request.
 */
public enum ObservableSourceType {
    REVIEW_DETAILS,
    REVIEW_LIST,
    WRITE_REVIEW,
    ZGALLERY,
    OTHER,
    /**
     * NetworkObservable.notifyFailure publishes upload failures under this value.
     */
    FAILURE
}
