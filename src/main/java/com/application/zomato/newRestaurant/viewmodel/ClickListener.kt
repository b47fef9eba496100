package com.application.zomato.newRestaurant.viewmodel

/**
 * Clicks of the restaurant page's rating, review and suggestion rows. The source names the row
 * that was tapped, for tracking.
 */
interface ClickListener {

    fun onWriteReviewClicked(source: String, rating: Int)

    fun onRatingTap(source: String, rating: Int)

    /**
     * The deeplink is null when the row carries none.
     */
    fun openDeeplink(deeplink: String?)
}
