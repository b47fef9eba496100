/*
 * Gson model for a cart section with a title, a description and a background colour, which can be
 * marked dismissable.
 */
package com.application.zomato.deals.dealsCart.data

import com.application.zomato.deals.dealsListing.data.DealsSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

/**
 * Gson fills description from either the "description" or the "subtitle" key. Every parameter has
 * a default, so Gson can use the no-arg constructor, and dismissable stays true when its key is
 * missing.
 */
class DismissableSection(
    @SerializedName("type") @Expose override val type: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("description", alternate = ["subtitle"]) @Expose val description: TextData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("dismissable") @Expose val dismissable: Boolean = true
) : DealsSectionItem
