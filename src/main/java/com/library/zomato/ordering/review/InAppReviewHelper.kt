/*
 * Shows the Play in-app review in two asynchronous steps: request a ReviewInfo, then, only if that
 * succeeds, launch the review dialog with it. The optional callback gets onFinished once on either
 * path, with no outcome passed.
 */
package com.library.zomato.ordering.review

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class InAppReviewHelper(val callback: ReviewCallback?) {

    interface ReviewCallback {
        fun onFinished()
    }

    fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)

        manager
            .requestReviewFlow()
            .addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                override fun onComplete(task: Task<ReviewInfo>) {
                    if (task.isSuccessful) {
                        // task.result is read only after isSuccessful, because reading a failed
                        // Task's result throws.
                        startReviewFlow(manager, task, activity)
                    } else {
                        // The request failed, so no dialog is shown, but the caller is still
                        // notified and not left waiting.
                        callback?.onFinished()
                    }
                }
            })
    }

    // Step 2: Start the review flow
    private fun startReviewFlow(
        manager: ReviewManager,
        task: Task<ReviewInfo>,
        activity: Activity
    ) {
        manager
            .launchReviewFlow(activity, task.result)
            .addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    callback?.onFinished()
                }
            })
    }
}
