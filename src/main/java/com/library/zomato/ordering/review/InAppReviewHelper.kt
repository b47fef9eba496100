package com.library.zomato.ordering.review

import android.app.Activity
import android.content.Context

import com.google.android.play.core.inappreview.InAppReviewInfo
import com.google.android.play.core.tasks.d

class InAppReviewHelper(val callback: ReviewCallback?) {

    interface ReviewCallback {
        fun onFinished()
    }

    /**
     * Callback fires once the flow ends, whether the request failed or the review flow completed.
     */
    fun requestReview(activity: Activity) {
        val manager = com.google.android.play.core.inappreview.b.a(activity as Context)

        manager
            .a()
            .a(object : com.google.android.play.core.tasks.a<InAppReviewInfo> {
                override fun a(task: d<InAppReviewInfo>) {
                    // Only a successful request yields review info to launch the flow with;
                    // otherwise the caller is released at once.
                    if (task.b()) {
                        startReviewFlow(manager, task, activity)
                    } else {
                        callback?.onFinished()
                    }
                }
            })
    }

    // Step 2: Start the review flow
    private fun startReviewFlow(
        manager: com.google.android.play.core.inappreview.a,
        task: d<InAppReviewInfo>,
        activity: Activity
    ) {
        manager
            .a(activity, task.c())
            .a(object : com.google.android.play.core.tasks.a<Int> {
                // Runs on any outcome of the flow, so callers cannot tell whether a review was
                // shown.
                override fun a(task: d<Int>) {
                    callback?.onFinished()
                }
            })
    }
}
