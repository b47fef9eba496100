/*
 * Gson model for the review header that also acts as a list item through RvItem, reporting a fixed
 * view type. Its text, color, image, restaurant and popup fields come from JSON, while the height
 * multiplier and restaurant-page flag are plain defaults with no JSON mapping.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.adapter.RvItem

import java.io.Serializable

open class EditorialReviewHeader : RvItem, Serializable {

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("title_color")
    var titleColor: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    @Expose
    @SerializedName("subtitle_color")
    var subtitleColor: String? = null

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null

    @Expose
    @SerializedName("product_image_url")
    var productImageUrl: String? = null

    @Expose
    @SerializedName("restaurant")
    val restaurant: EditorialReviewHeaderRestaurant? = null

    @Expose
    @SerializedName("tag_text")
    var tagText: String? = null

    @Expose
    @SerializedName("tag_bg_color")
    var tagBgColor: String? = null

    @Expose
    @SerializedName("tag_text_color")
    var tagTextColor: String? = null

    @Expose
    @SerializedName("badge_image_url")
    var badgeImageUrl: String? = null

    @Expose
    @SerializedName("popup")
    var popup: EditorialReviewPopup? = null

    var imageHeightMultiplier: Float = 1.36f
    var isFromRestaurantPage: Boolean = false

    // View type of the editorial review header item
    override fun getType(): Int {
        return 1002
    }
}
