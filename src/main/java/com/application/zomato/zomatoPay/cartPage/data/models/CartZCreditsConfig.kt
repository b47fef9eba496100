/*
 * Gson model for a credits balance and a flag to apply them. Both are mutable vars and can change
 * after parsing.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartZCreditsConfig(
    @Expose @SerializedName("balance") var balance: Double? = null,
    @Expose @SerializedName("should_apply_zcredits") var shouldApplyZcredits: Int? = null
) : BillItem()
