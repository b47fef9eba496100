/*
 * Runnable that passes the favorite flag to UploadManager as 1 when isFavorite is true and 0
 * otherwise.
 */
package com.application.zomato.newRestaurant.domain.presenters

import com.application.zomato.upload.UploadManager

internal class FlagUpdateTask(private val restaurantId: Int, private val impl: RestaurantAdapterInteractionImpl, private val isFavorite: Boolean) : Runnable {

    override fun run() {
        UploadManager.favoriteRestaurant(restaurantId, if (isFavorite) 1 else 0)
    }
}
