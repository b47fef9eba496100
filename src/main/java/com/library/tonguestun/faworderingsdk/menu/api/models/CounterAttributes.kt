/*
 * Gson model of one counter's attributes in a menu reply: display text, rating, tax rates, tiles
 * and the menu itself nested as categories of items. Each field but openNowFlag is nullable and
 * stays null when its key is absent.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.home.models.FwColorData
import com.library.tonguestun.faworderingsdk.home.models.HeadingTextData

class CounterAttributes {
    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("vendor_name")
    @Expose
    val vendorName: String? = null

    @SerializedName("image")
    @Expose
    val image: String? = null

    @SerializedName("rating")
    @Expose
    val rating: String? = null

    @SerializedName("rating_color")
    @Expose
    val ratingColor: FwColorData? = null

    @SerializedName("taxes")
    @Expose
    val taxes: Taxes? = null

    /**
     * Menu sections in response order; each holds a category name and its wrapped item list.
     */
    @SerializedName("food_items")
    @Expose
    val foodItems: List<FoodCategory>? = null

    @SerializedName("tiles")
    @Expose
    val tiles: List<FeatureTile>? = null

    @SerializedName("serving_end")
    @Expose
    val servingEnd: String? = null

    @SerializedName("waiting_time")
    @Expose
    val waitingTime: IconText? = null

    @SerializedName("counter_status_text")
    @Expose
    val counterStatusText: HeadingTextData? = null

    @SerializedName("fssai_license")
    @Expose
    val fssaiLicense: IconText? = null

    /**
     * Stays true when open_now_flag is missing, since the no-argument constructor sets it before
     * Gson fills the keys that are present.
     */
    @SerializedName("open_now_flag")
    @Expose
    val openNowFlag = true

}
