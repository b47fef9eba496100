/*
 * Describes one food counter within an order: its name and image, a status given as raw text, an
 * icon and styled lines, the dishes ordered from it, and a live status with a timer and progress
 * bar.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounter {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_icon")
    @Expose
    var statusIcon: StatusIcon? = null

    @SerializedName("status_text")
    @Expose
    var statusText: StyledText? = null

    @SerializedName("status_subtext")
    @Expose
    var statusSubtext: StyledText? = null

    /**
     * Dishes sit two levels down: foodItems.data holds wrappers whose attributes carry each
     * FoodItem.
     */
    @SerializedName("food_items")
    @Expose
    var foodItems: FoodItems? = null

    @SerializedName("live_status")
    @Expose
    var liveStatus: LiveStatus? = null

}
