/*
 * Response for a restaurant collection screen, built on BaseResponse: header texts and images, a
 * collections object and a list of restaurants.
 */
package com.application.zomato.zomaland.data.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Restaurant
import com.zomato.zdatakit.userModals.BaseResponse

class ResCollectionResponse : BaseResponse() {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null

    @SerializedName("top_image")
    @Expose
    var topImage: String? = null

    @SerializedName("info_banner")
    @Expose
    var infoBanner: String? = null

    @SerializedName("subtitle2")
    @Expose
    var subtitle2: String? = null

    /**
     * This key holds an object, not an array; the array of PopupItem sits one level down, under
     * that object's own collections key.
     */
    @SerializedName("collections")
    @Expose
    var collectionListContainer: CollectionListContainer? = null

    @SerializedName("restaurants")
    @Expose
    var restaurantList: List<Restaurant>? = null
}
