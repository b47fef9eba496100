/*
 * One booking time slot read from JSON, where the text key fills time; both fields are nullable,
 * and isSlotDisabled is a var that can change after parsing.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class TableBookingTimingItemData(
    @Expose
    @SerializedName("text")
    val time: String?,
    @Expose
    @SerializedName("is_slot_enabled")
    var isSlotDisabled: Boolean?
) : UniversalRvData
