/*
 * Rating block of the payment success page, produced by ZomatoPaySuccessItemDeserializer for type
 * ZOMATO_PAY_RATING_SECTION.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * minRating, rating and editable are read as nullable integers. A missing key leaves null rather
 * than zero, so callers must handle that case.
 */
class ZomatoPayRatingSection(
        @Expose
        @SerializedName("type")
        override val type: String? = null,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("click_action")
        val clickAction: ActionItemData? = null,
        @Expose
        @SerializedName("min_rating")
        val minRating: Int? = null,
        @Expose
        @SerializedName("rating")
        val rating: Int? = null,
        @Expose
        @SerializedName("editable")
        val editable: Int? = null) : PaySuccessItem, Serializable
