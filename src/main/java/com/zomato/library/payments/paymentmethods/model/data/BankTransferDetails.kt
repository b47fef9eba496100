/*
 * Carries the data for a bank transfer payment as parsed from JSON: invoice and instruction links,
 * display texts, a remaining time and nested virtual account details. Every field is public and
 * nullable, and is null when its key is absent.
 */
package com.zomato.library.payments.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankTransferDetails : Serializable {

    @SerializedName("invoice_url")
    @Expose
    var invoiceUrl: String? = null

    @SerializedName("merchant_name")
    @Expose
    var merchantName: String? = null

    @SerializedName("amount_text")
    @Expose
    var amountText: String? = null

    @SerializedName("time_remaining")
    @Expose
    var timeRemaining: Int? = null

    @SerializedName("instruction_url")
    @Expose
    var instructionUrl: String? = null

    @SerializedName("instruction_text")
    @Expose
    var instructionText: String? = null

    @SerializedName("virtual_account_details")
    @Expose
    var virtualAccountDetails: VirtualAccountDetails? = null

}
