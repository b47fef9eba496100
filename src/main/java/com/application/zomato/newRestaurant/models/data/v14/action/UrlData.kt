/*
 * Wraps one nullable URL string read from the "url" key, with equality based only on that string.
 */
package com.application.zomato.newRestaurant.models.data.v14.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UrlData(
    @Expose
    @SerializedName("url")
    val url: String?
) {

    /**
     * Two instances with the same url are equal, and so are two whose urls are both null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlData) return false

        return url == other.url
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, which keeps hashCode consistent with equals treating two null
        // urls as equal.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Url(time=$url)"
    }
}
