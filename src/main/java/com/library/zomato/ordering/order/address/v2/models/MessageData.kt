/*
 * Gson model for a message banner whose title and subtitle are styled text with a background
 * colour.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

data class MessageData(
        @SerializedName("title") @Expose var title: TextData? = null,
        @SerializedName("subtitle") @Expose var subtitle: TextData? = null,
        @SerializedName("bg_color") @Expose var bgColor: ColorData? = null
)
