/*
 * Gson request body for the OTP endpoints. Each private field is only read by serialization, under
 * its annotated name. The resend call in this package fills only mobile and type, leaving the rest
 * null.
 */
package com.library.tonguestun.faworderingsdk.otp.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtpRequest(@Expose @SerializedName("mobile")
                 private val mobile: String? = null,
                 @Expose @SerializedName("otp")
                 private val otp: String? = null,
                 @Expose @SerializedName("type")
                 private val type: String? = null,
                 @Expose @SerializedName("payment_provider_id")
                 private val paymentProviderId: String? = null,

                 @Expose @SerializedName("txnid")
                 private val txnId: String? = null)
