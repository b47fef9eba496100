/*
 * Holds a section header's optional title and subtitle from JSON, with equality, hashing and
 * toString based on both texts.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class SectionHeaderData(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeaderData) return false

        return title == other.title && subtitle == other.subtitle
    }

    override fun hashCode(): Int {
        // Null parts hash as 0; with a null title and a subtitle hashing to 5, the result is 31 *
        // 0 + 5 = 5.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SectionHeaderData(title=$title, subtitle=$subtitle)"
    }
}
