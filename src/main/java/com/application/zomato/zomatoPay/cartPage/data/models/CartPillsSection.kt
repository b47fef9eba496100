/*
 * Gson model grouping a title, a subtitle, a currency config and a list of pills. A missing pills
 * key leaves the list null, not empty.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class CartPillsSection(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("config") val config: CartCurrencyConfig? = null,
    @Expose @SerializedName("pills") val pills: List<CartPill>? = null
    )
