/*
 * Holds two Gson-mapped tables from string keys to ErrorData: allowed and disallowed payment
 * methods.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java-serializing this object only succeeds if the ErrorData values are Serializable too. Either
 * map is null when its key is absent.
 */
data class PaymentsErrorMap(
                   @SerializedName("allowed_payment_method")
                   @Expose
                    val allowedPaymentMethod: HashMap<String, ErrorData>?,
                   @SerializedName("disallowed_payment_method")
                   @Expose
                    val disallowedPaymentMethod: HashMap<String, ErrorData>?) : Serializable
