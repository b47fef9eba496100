/*
 * Gson model holding a single status string read from the JSON key status.
 */
package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoverPhotoSetResponse(
  @SerializedName("status")
  @Expose
  val status: String? = ""
)
