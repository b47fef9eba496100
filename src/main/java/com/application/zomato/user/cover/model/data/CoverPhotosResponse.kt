/*
 * Gson model that maps the photos JSON array to a nullable list of CoverPhoto.
 */
package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoverPhotosResponse(
    @SerializedName("photos")
    @Expose
    val coverPhotos: List<CoverPhoto>? = null
)
