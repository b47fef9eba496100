/*
 * Holds a payment status reply and turns its raw fields into a success flag and a message that is
 * never null.
 */
package com.zomato.library.payments.models

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentStatusResponse {
    @SerializedName("status")
    @Expose
    private val status = ""

    @SerializedName("bank_account_id")
    @Expose
    private var bankAccountId = ""

    @SerializedName("message")
    @Expose
    private val message = ""

    val isSuccess: Boolean
        get() = "success" == status

    val displayMessage: String
        get() = if (TextUtils.isEmpty(message)) {
            ""
        } else message

    class StatusResponseContainer {
        @SerializedName("response")
        @Expose
        val response: PaymentStatusResponse? = null
    }
}
