/*
 * One entry of a popup collection, with display texts, an image and a deeplink. All of them are
 * nullable strings read straight from JSON with no defaults applied.
 */
package com.application.zomato.zomaland.data.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PopupItem {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null

    @SerializedName("button_title")
    @Expose
    val buttonTitle: String? = null

    @SerializedName("image")
    @Expose
    val image: String? = null

    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null
}
