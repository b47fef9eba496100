/*
 * Wraps the payment confirmation dialog on its own. CartPageData holds the same JSON key directly.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.AlertActionData

class PaymentConfirmation(
    @SerializedName("payment_confirmation_dialog")
    @Expose
    val paymentConfirmationDialog : AlertActionData? = null
)
