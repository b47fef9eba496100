/*
 * Combines the review action handler, review callback and click listener into one interface, and
 * adds a hook for a review that changed at a list position.
 */
package com.application.zomato.review.display.listeners

import com.zomato.library.mediakit.reviews.display.actions2.ReviewActionHandler
import com.zomato.zdatakit.callbacks.ReviewCallback
import com.zomato.zdatakit.callbacks.ReviewClickListener
import com.zomato.zdatakit.restaurantModals.Review

interface ReviewActionListener : ReviewActionHandler, ReviewCallback, ReviewClickListener {

    fun onReviewChanged(pos: Int, changedReview: Review)
}
