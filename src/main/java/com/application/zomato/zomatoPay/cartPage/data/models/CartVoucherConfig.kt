/*
 * Gson model for a voucher: its code, its state, the amount it takes off, and error texts for a
 * zero amount or a zero grand total. It extends BillItem.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartVoucherConfig(
    @Expose @SerializedName("minus_amount") val minusAmount: Float? = null,
    @Expose @SerializedName("voucher_code") val voucherCode: String? = null,
    @Expose @SerializedName("state") val state: String? = null,
    @Expose @SerializedName("zero_amount_error") val zeroAmountError: String? = null,
    @Expose @SerializedName("zero_grand_total_error") val zeroGrandTotalError: String? = null
) : BillItem()
