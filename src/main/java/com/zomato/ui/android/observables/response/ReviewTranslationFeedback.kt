/*
 * Groups a request id, a source type that defaults to REVIEW_DETAILS, and a nullable translation
 * feedback response as read-only properties.
 */
package com.zomato.ui.android.observables.response

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse

class ReviewTranslationFeedback(
    val requestId: Int,
    val sourceType: ObservableSourceType? = ObservableSourceType.REVIEW_DETAILS,
    val response: ReviewTranslationFeedbackResponse?
)
