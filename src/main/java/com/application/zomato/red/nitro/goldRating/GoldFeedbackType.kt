/*
 * Selects which of the two feedback flows a GoldFeedbackConfig describes.
 */
package com.application.zomato.red.nitro.goldRating

enum class GoldFeedbackType {
    VISIT_RATING, GDP_CART_FEEDBACK,
}
