/*
 * Gson model for the tnc section; its items array becomes a nullable list of TextData.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class TncSection(
    @Expose
    @SerializedName("items")
    val list: List<TextData>?,
)
