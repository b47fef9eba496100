/*
 * Gson model for one pill. Its text is private, so other code can read only the numeric value.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartPill(
    @Expose @SerializedName("text") private val text: String? = null,
    @Expose @SerializedName("value") val value: Int? = null
)
