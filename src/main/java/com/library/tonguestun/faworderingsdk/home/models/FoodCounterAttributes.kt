/*
 * Gson model for one food counter's display attributes: name, vendor, rating and image, through to
 * open state, waiting time, taxes and serving end time.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.menu.api.models.Taxes

class FoodCounterAttributes {
    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("vendor_name")
    val vendorName: String? = null

    /**
     * The rating arrives as a string rather than a number, and its colour comes in a separate
     * object.
     */
    @Expose
    @SerializedName("rating")
    val rating: String? = null

    @Expose
    @SerializedName("rating_color")
    val ratingColor: FwColorData? = null

    @Expose
    @SerializedName("image")
    val image: String? = null

    /**
     * This is a nullable Boolean, so a missing open_now field stays null instead of becoming
     * false, and callers must handle null on its own.
     */
    @Expose
    @SerializedName("open_now")
    val openNow: Boolean? = null

    @Expose
    @SerializedName("open_now_text")
    val openNowText: HeadingTextData? = null

    @Expose
    @SerializedName("waiting_time")
    val waitingTime: HeadingTextData? = null

    @Expose
    @SerializedName("tax")
    val tax: Taxes? = null

    @Expose
    @SerializedName("serving_end")
    val servingEnd: String? = null
}
