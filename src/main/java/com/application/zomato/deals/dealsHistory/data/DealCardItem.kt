/*
 * Holds one deal card parsed from JSON. DealsHistoryPageSectionItemDeserializer builds it when an
 * entry's type is DEAL_CARD_TYPE_3. Every field is nullable with a null default, so any key
 * missing from the JSON stays null.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.deals.type1.CompositeTextLabel

/**
 * The private type field is not read in this class, because the deserializer reads type from the
 * raw JSON before building it. The restaurant field reuses the RES_HEADER_2 model.
 */
class DealCardItem(
    @SerializedName("type") @Expose private val type: String? = null,
    @SerializedName("restaurant") @Expose val restaurant: RestaurantHeaderItem? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("tag") @Expose val tag: TagData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("composite_subtitle1") @Expose val compositeSubtitle1: CompositeTextLabel? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("rating") @Expose val rating: Int? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : DealsHistoryItem
