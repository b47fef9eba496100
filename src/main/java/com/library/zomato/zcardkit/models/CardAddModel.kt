/*
 * Holds a nullable vault string and an integer verify flag, which Gson serialises under
 * underscore-prefixed keys.
 */
package com.library.zomato.zcardkit.models

import com.google.gson.annotations.SerializedName

data class CardAddModel(
        @SerializedName("_vault") private val vault : String?,
        @SerializedName("_verify") val verify : Int)
