/*
 * Contact details parsed by Gson and passed around as ActionData: open-now timing, two BookCallOut
 * blocks and a phone string. Each field stays null until parsing sets it.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.BookCallOut
import com.zomato.restaurantkit.newRestaurant.data.TimingUI
import com.zomato.ui.lib.data.action.ActionData
import java.io.Serializable

class RestaurantContactNextPageData : ActionData, Serializable {
    @SerializedName("open_now")
    @Expose
    var openNowDetails: TimingUI? = null

    @SerializedName("o2_details")
    @Expose
    var o2Details: BookCallOut? = null

    @SerializedName("tr_details")
    @Expose
    var trDetails: BookCallOut? = null

    /**
     * Kept as the raw text from "phone_str", and no format is checked here.
     */
    @SerializedName("phone_str")
    @Expose
    var phone: String? = null
}
