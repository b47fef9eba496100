// Stand-in for Play Core (com.google.android.play:core, not served by a registry here): only the members the app calls.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    /**
     * Always a failed task with no result.
     */
    public Task<ReviewInfo> requestReviewFlow() { return new Task<>(null, false); }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) { return new Task<>(null, false); }
}
