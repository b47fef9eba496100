/*
 * Gson model for the review's card block: titles, button text, images, product details, body and
 * tag text, and an optional list of videos.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

import java.io.Serializable
import java.util.ArrayList

class EditorialReviewCard : Serializable {
    @Expose
    @SerializedName("title")
    val title: String? = null

    @Expose
    @SerializedName("button_text")
    val buttonText: String? = null

    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = null

    @Expose
    @SerializedName("body_title")
    var bodyTitle: String? = null

    @Expose
    @SerializedName("product_image_url")
    var productImageUrl: String? = null

    @Expose
    @SerializedName("product_description")
    var productDescription: String? = null

    /**
     * Unlike the other fields, bodyText and tagText start as empty strings, so they stay non-null
     * when their keys are absent; the rest stay null.
     */
    @Expose
    @SerializedName("body_text")
    var bodyText: String? = ""

    @Expose
    @SerializedName("tag_text")
    var tagText: String? = ""

    @Expose
    @SerializedName("videos")
    var videos: ArrayList<NetworkVideoData>? = null
}
