/*
 * Wraps a single optional title read from the JSON key title, with equality, hashing and toString
 * based only on that title.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class TextSnippetType1Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSnippetType1Data) return false

        return titleData == other.titleData
    }

    /**
     * A null title hashes to 0, so two untitled snippets also hash equal.
     */
    override fun hashCode(): Int {
        return titleData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TextSnippetType1Data(titleData=$titleData)"
    }
}
