/*
 * Extends the shared photo details model with caption text and background colors, both read from
 * JSON as strings and null when absent.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class EditorialReviewPhoto : ZPhotoDetails() {

    @Expose
    @SerializedName("caption_text_color")
    var captionTextColor: String? = null

    @Expose
    @SerializedName("caption_bg_color")
    var captionBgColor: String? = null
}
