/*
 * Gson-mapped cart section with an optional title, subtitle, price and button. Each of these stays
 * null when it is missing from the JSON. Because it implements UniversalRvData, it can be used
 * directly as a universal list item.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class CartGoldPlanSection(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("price") @Expose val priceData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null
): UniversalRvData
