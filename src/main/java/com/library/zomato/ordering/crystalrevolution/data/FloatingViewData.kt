/*
 * Describes a floating view by a free-form type string and optional scratch card details, both
 * null when absent.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystal.v4.response.ScratchCardDetails

data class FloatingViewData(
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("scratch_card") val scratchCardDetails: ScratchCardDetails?
)
