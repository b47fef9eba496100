/*
 * Heading item read from the heading key; without an equals override, instances compare by
 * identity.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewHeadingItemData : ReviewItem {
    @SerializedName("heading")
    @Expose
    var heading: String? = null
        private set
}
