/*
 * Declares the popup, sharing, dialing, review and video actions that a restaurant page asks of
 * its host, on top of ItemActionListener. RestaurantPresenter implements it against an attached
 * activity.
 */
package com.application.zomato.newRestaurant.domain

import android.view.View
import com.application.zomato.newRestaurant.callbacks.ItemActionListener
import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.library.zomato.ordering.restaurant.data.RestaurantHeaderExtraData
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.zdatakit.restaurantModals.ReviewTag

interface RestaurantView : ItemActionListener {

    fun showCallPopup(restaurantId: Int, data: RestaurantContactNextPageData?, bookingData: BookingItemModelData?, src: String)

    fun showTimingsPopup(timingObject: RestaurantHeaderExtraData, view: View)

    /**
     * In RestaurantPresenter this returns false whenever no activity is attached, whatever the
     * real connection state.
     */
    fun isNetworkAvailable(): Boolean

    fun shareText(text: String)

    fun playFullScreenVideo(data: BaseVideoData?, playbackInfo: PlaybackInfo?)

    fun openReviews(restaurantId: Int, reviewTag: ReviewTag?)

    fun dial(restaurantId: Int, phone: String)

    fun copyAddress(address: String)

    fun showAlert(actionData: AlertActionData)

}
