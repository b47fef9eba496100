/*
 * Gson model for one show card: nullable title, subtitle, info text and image strings read from
 * the matching JSON keys, staying null when a key is absent.
 */
package com.application.zomato.zomaland.data.shows

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShowCard {

    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null

    @SerializedName("info_text")
    @Expose
    val infoText: String? = null

    @SerializedName("image")
    @Expose
    val image: String? = null

}
