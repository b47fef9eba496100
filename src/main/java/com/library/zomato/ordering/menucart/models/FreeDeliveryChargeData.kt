/*
 * Gson-mapped free-delivery settings: a minimum amount and two optional message texts.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FreeDeliveryChargeData : Serializable {

    @Expose
    @SerializedName("free_delivery_min_amount")
    var freeDeliveryMinimumAmount: Double = 0.toDouble()

    @Expose
    @SerializedName("free_delivery_warning_subtext")
    var freeDeliveryWarningSubtext: String? = null

    /**
     * Named "applied" in code but read from the "free_delivery_success_subtext" key.
     */
    @Expose
    @SerializedName("free_delivery_success_subtext")
    var freeDeliveryAppliedSubtext: String? = null
}
