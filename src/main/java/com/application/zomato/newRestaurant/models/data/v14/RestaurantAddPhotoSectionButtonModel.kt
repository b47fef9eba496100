/*
 * A restaurant section item wrapping one DeepLinkButtonData, which Gson reads from the "button"
 * key.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData

class RestaurantAddPhotoSectionButtonModel : BaseRestaurantSectionItemData() {

    /**
     * Stays null when the JSON has no button.
     */
    @SerializedName("button")
    @Expose
    var buttonData: DeepLinkButtonData? = null

}
