/*
 * Adds a Gson-filled deeplink to RestaurantCompact, plus a trackInfo that has no Gson annotations
 * and starts as a new TrackInfo.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class DeeplinkRestaurantCompact : RestaurantCompact() {

    @SerializedName("deeplink")
    @Expose
    var deeplink: String? = null
        private set
    val trackInfo: TrackInfo = TrackInfo()



}
