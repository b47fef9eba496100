/*
 * Describes one gold feedback screen: its type, the id and the key it is sent under, a title, the
 * request paths for loading details and posting feedback, and three switches for rating and
 * reasons. Two companion factories fill these in for visit rating and for cart feedback, and the
 * @JvmStatic getters only forward to them for Java callers. The class is Serializable, so a whole
 * config can be written out and read back.
 */
package com.application.zomato.red.nitro.goldRating

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import java.io.Serializable

class GoldFeedbackConfig(
    val feedbackType: GoldFeedbackType,
    val feedbackId: Int = 0,
    val feedbackFieldKey: String = "",
    val reviewTitle: String = "",
    val getPageDetailsPath: String = "",
    val postFeedbackPath: String = "",
    val shouldPostRating: Boolean,
    var showReasonsInitially: Boolean,
    val showRatingView: Boolean
) : Serializable {

    /**
     * Starts at 0 and, being a var outside the constructor, can only be set after the config is
     * built.
     */
    var preFilledRating: Int = 0
    val ratingFieldKey: String = "rating"
    val reasonFieldKey: String = "reason_id"
    val messageFieldKey: String = "message"

    companion object {

        /**
         * Visit rating posts the rating, hides reasons at first and shows the rating view; its id
         * is sent under "visit_id".
         */
        fun createVisitRatingConfig(feedbackId: Int): GoldFeedbackConfig {
            return GoldFeedbackConfig(
                GoldFeedbackType.VISIT_RATING, feedbackId, "visit_id",
                ResourceUtils.getString(R.string.app_rate_gold_experience), "red/get_rating_details",
                "red/post_visit_review.json", true, false, true
            )
        }

        /**
         * Cart feedback flips those switches: no rating is posted or shown, reasons show at once,
         * and its id is keyed as "res_id".
         */
        fun createCartFeedbackConfig(feedbackId: Int): GoldFeedbackConfig {
            return GoldFeedbackConfig(
                GoldFeedbackType.GDP_CART_FEEDBACK, feedbackId, "res_id",
                ResourceUtils.getString(R.string.app_cart_feedback),
                "cashless/get_cart_feedback_details", "cashless/post_cart_feedback.json",
                false, true, false
            )
        }

        @JvmStatic
        fun getGoldVisitRatingConfig(feedbackId: Int): GoldFeedbackConfig {
            return createVisitRatingConfig(feedbackId)
        }

        @JvmStatic
        fun getGoldSpecialsCartFeedbackConfig(feedbackId: Int): GoldFeedbackConfig {
            return createCartFeedbackConfig(feedbackId)
        }
    }
}
