/*
 * Holds the full state of one order as decoded by Gson: identifiers, status, date, time and place,
 * the offered action, rating state, per-counter details, advertisements, a status icon and totals.
 * It is reached through OrderResponse.data.attributes. Its nested lists follow the same
 * data-then-attributes wrapping, so one dish is at
 * foodCounters.data[i].attributes.foodItems.data[j].attributes.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.user.models.RatingDetails

class OrderDetails2{
    @SerializedName("order_id")
    @Expose
    var orderId: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("payment_mode_image_url")
    @Expose
    var paymentModeImageUrl: String? = null
    @SerializedName("token")
    @Expose
    var token: String? = null
    @SerializedName("date")
    @Expose
    var date: String? = null
    @SerializedName("time")
    @Expose
    var time: String? = null
    @SerializedName("location")
    @Expose
    var location: String? = null
    @SerializedName("available_action_details")
    @Expose
    var availableActionDetails: ActionDetails? = null
    /**
     * Null when the key is absent; staying boxed keeps that case distinct from 0.
     */
    @SerializedName("rating")
    @Expose
    var rating:Int? = null
    /**
     * Starts as false, so a response without this key reads as false. An explicit JSON null
     * replaces it with null, so compare it with true rather than assume a value.
     */
    @SerializedName("display_rating_popup")
    @Expose
    var displayRatingPopup:Boolean? = false
    @SerializedName("rating_details")
    @Expose
    var ratingDetails:RatingDetails? = null
    @SerializedName("food_counters")
    @Expose
    var foodCounters: FoodCounters? = null
    @SerializedName("advertisements")
    @Expose
    var advertisements: AdvertisementDataContainer? = null
    @SerializedName("status_icon")
    @Expose
    var statusIcon: StatusIcon? = null
    @SerializedName("order_totals")
    @Expose
    var orderTotals: OrderTotals? = null
}
