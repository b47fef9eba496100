/*
 * Holds one grid tile that Gson reads from JSON, with an image, title and subtitle texts, a
 * deeplink string and a type string.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class DeepLinkGridDataModel : RestaurantSectionItem {

    @SerializedName("image")
    @Expose
    var image: ImageData? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    /**
     * The JSON key is lowercase "deeplink" while the property is deepLink, so the annotation alone
     * links the two.
     */
    @SerializedName("deeplink")
    @Expose
    var deepLink: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null
}
