/*
 * Holds a title and subtitle pair of TextData values, which Gson reads from the "title" and
 * "subtitle" keys.
 */
package com.application.zomato.infinity.history.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class BookingDetailModel(
    @Expose
    @SerializedName("title")
    val detailTitle: TextData?,
    @Expose
    @SerializedName("subtitle")
    val detailSubTitle: TextData?
)
