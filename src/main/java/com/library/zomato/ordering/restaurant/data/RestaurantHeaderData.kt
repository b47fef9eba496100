/*
 * Header section data whose extra payload type is RestaurantHeaderExtraData, with Gson-filled
 * image, title and subtitle added on top.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class RestaurantHeaderData : RestaurantSectionSingleItemData<RestaurantHeaderExtraData>() {

    companion object {
        const val NEW_RESTAURANT = "NEW"
    }

    @SerializedName("image")
    @Expose
    var image: ImageData? = null
        /**
         * The setter is private, so only Gson fills image by writing the field through reflection,
         * and Kotlin callers can only read it.
         */
        private set

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

}
