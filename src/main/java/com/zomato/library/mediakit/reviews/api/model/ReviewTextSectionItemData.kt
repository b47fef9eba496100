/*
 * A text-section item whose heading and placeholder text are read by Gson. Equality, hash and
 * string form use both fields, so two items with the same heading but different placeholders are
 * unequal.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewTextSectionItemData(
    @SerializedName("heading") @Expose val heading: String? = null,
    @SerializedName("placeholder_text") @Expose private val placeholderText: String? = null
) : ReviewItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ReviewTextSectionItemData) {
            return false
        }

        val that = other as ReviewTextSectionItemData

        return this.heading == that.heading && this.placeholderText == that.placeholderText
    }

    override fun hashCode(): Int {
        var result = heading?.hashCode() ?: 0
        result = 31 * result + (placeholderText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewTextSectionItemData(heading=$heading, placeholderText=$placeholderText)"
    }
}
