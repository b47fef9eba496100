/*
 * Gson model of an invoice reply; the repository treats status "success" as success and otherwise
 * reports message as the error text.
 */
package com.application.zomato.infinity.confirmation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityInvoiceResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("code")
        val code: Int?,
        @Expose
        @SerializedName("message")
        val message: String?
)
