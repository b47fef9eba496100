/*
 * Maps the JSON strings o2 and takeaway onto DELIVERY and TAKEAWAY through @SerializedName; the
 * constructor argument is not kept as a property.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class BusinessType(type: String) {
    @Expose
    @SerializedName(value = "o2")
    DELIVERY("o2"),

    @Expose
    @SerializedName(value = "takeaway")
    TAKEAWAY("takeaway")
}
