/*
 * Gson model for one cover photo read from the JSON keys id, url and is_set, with defaults of
 * empty strings and zero.
 */
package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoverPhoto(
    @SerializedName("id")
    @Expose
    var id: String? = "",
    @SerializedName("url")
    @Expose
    var url: String? = "",
    @SerializedName("is_set")
    @Expose
    var isSet: Int = 0
) {
    /**
     * Copies the three fields into a new instance, so reassigning a field on the copy leaves the
     * source unchanged.
     */
    constructor(coverPhoto: CoverPhoto) : this(coverPhoto.id, coverPhoto.url, coverPhoto.isSet)
}
