/*
 * Extends a Review, copied through Review's constructor that takes another Review, with
 * translation state; every flag starts false and the feedback response starts null.
 */
package com.zomato.zdatakit.restaurantModals

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

class TranslationReview(review: Review) : Review(review) {
    /**
     * Empty until callers add entries.
     */
    val translations = HashMap<String, ReviewTranslationResponse>()

    var showFeedbackButtons: Boolean = false
    var showFeedbackResponse: Boolean = false
    var feedbackGiven: Boolean = false
    var sendingFeedback: Boolean = false
    var showTranslatedReview: Boolean = false
    var reviewTranslationFeedbackResponse: ReviewTranslationFeedbackResponse? = null
}
