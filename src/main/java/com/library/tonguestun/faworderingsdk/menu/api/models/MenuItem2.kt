/*
 * Gson model of one menu item's attributes, reached through MenuItemWrapper, which holds the
 * item's id. Every field is nullable and stays null when its key is absent, so readers must supply
 * their own defaults.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData

open class MenuItem2 {
    @SerializedName("name")
    @Expose
    val name: String? = null

    @SerializedName("vendor_name")
    @Expose
    val vendorName: String? = null

    @SerializedName("price")
    @Expose
    val price: Double? = null

    /**
     * Per-item flag, not an amount; counter-level rates live in Taxes.
     */
    @SerializedName("tax")
    @Expose
    val tax: Boolean? = null

    @SerializedName("is_available")
    @Expose
    val isAvailable: Boolean? = null

    @SerializedName("is_veg")
    @Expose
    val isVeg: Boolean? = null

    @SerializedName("veg_type")
    @Expose
    val vegType: Int? = null

    @SerializedName("veg_tag_image")
    @Expose
    val vegTagImage: String? = null

    @SerializedName("description")
    @Expose
    val description: String? = null

    @SerializedName("calories")
    @Expose
    val calories: String? = null

    @SerializedName("tags")
    @Expose
    val tags: List<TagData>? = null

}
