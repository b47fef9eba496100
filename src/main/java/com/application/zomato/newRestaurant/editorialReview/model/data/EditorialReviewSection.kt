/*
 * Gson model for one body section of an editorial review: description text with truncation
 * settings, a header, photo carousel, nested image grid, background color, videos and a merchant
 * block.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

import java.io.Serializable
import java.util.ArrayList

class EditorialReviewSection : Serializable {

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("header")
    var sectionHeader: EditorialReviewSectionHeader? = null

    @Expose
    @SerializedName("carousel")
    var carousel: ArrayList<EditorialReviewPhoto>? = null

    /**
     * Nested list: each inner list holds a separate group of photos.
     */
    @Expose
    @SerializedName("image_grid")
    var imageGrid: ArrayList<ArrayList<EditorialReviewPhoto>>? = null

    /**
     * A primitive Int, so a missing key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("description_truncation_length")
    var descriptionTruncationLength: Int = 0

    @Expose
    @SerializedName("description_truncation_action_text")
    var descriptionTruncationActionText: String? = null

    @Expose
    @SerializedName("bg_color")
    var bgColor: String? = null

    @Expose
    @SerializedName("videos")
    var videos: ArrayList<NetworkVideoData>? = null

    @Expose
    @SerializedName("merchant_section")
    var merchantSection: MerchantSection? = null
}
