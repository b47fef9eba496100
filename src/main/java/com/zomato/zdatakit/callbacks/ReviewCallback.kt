/*
 * Callback contract through which a caller is handed one Review object.
 */
package com.zomato.zdatakit.callbacks

import com.zomato.zdatakit.restaurantModals.Review

interface ReviewCallback {

    fun onReviewReceived(review: Review)

}
