/*
 * Adds a callback taking a nullable review and an action string to tag-click listening.
 */
package com.zomato.library.mediakit.reviews.display.actions2

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.zdatakit.restaurantModals.Review

interface ReviewActionHandler: ReviewTagViewModel.TagClickListener {
    fun onReviewAction(review: Review?, action: String)
}
