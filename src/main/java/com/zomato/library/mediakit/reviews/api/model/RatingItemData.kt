/*
 * A section item carrying one string read from the text key. Instances are equal and hash by that
 * string alone, and a null text hashes to 0.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingItemData(
    @SerializedName("text") @Expose val text: String? = null
) : ReviewItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingItemData) return false
        return text == other.text
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RatingItemData(text=$text)"
    }
}
