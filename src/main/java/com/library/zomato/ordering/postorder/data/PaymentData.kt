/*
 * Gson-mapped payment record read from "amount", "display_amount" and "service_type"; all three
 * are declared non-null in Kotlin.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentData(@Expose @SerializedName("amount") val amount: Double,
                       @Expose @SerializedName("display_amount") val displayAmount: String,
                       @Expose @SerializedName("service_type") val serviceType: String)
