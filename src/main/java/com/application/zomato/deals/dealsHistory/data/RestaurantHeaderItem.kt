/*
 * Restaurant header entry, built when an entry's type is RES_HEADER_2 and also nested as
 * DealCardItem's restaurant. Its fields are nullable with null defaults, and the private type
 * field is not read here.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class RestaurantHeaderItem(
    @SerializedName("type") @Expose private val type: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : DealsHistoryItem
