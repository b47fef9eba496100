/*
 * Results that a TranslationView reports back for translation and feedback requests, as either a
 * loaded response or an error.
 */
package com.zomato.ui.android.snippets

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

interface TranslationCallback {

    fun onTranslationLoaded(response: ReviewTranslationResponse?)

    fun onFeedbackSent(feedbackResponse: ReviewTranslationFeedbackResponse?)

    fun onTranslationError()

    fun onFeedbackError()
}
