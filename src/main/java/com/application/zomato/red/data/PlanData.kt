/*
 * Carries plan details from JSON: the plan id, the amount, the show_cart and
 * is_activation_code_applied values, both kept as Int, and the User. Every field is declared
 * non-null, and toString prints the fields under the class name Data.
 */
package com.application.zomato.red.data

import com.application.zomato.data.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlanData(
    @Expose @SerializedName("plan_id")
    val planId: Int,

    @Expose @SerializedName("amount")
    val amount: Double,

    @Expose @SerializedName("show_cart")
    val showCart: Int,

    @Expose @SerializedName("is_activation_code_applied")
    val isActivationCodeApplied: Int,

    @Expose @SerializedName("user")
    val user: User
) {
    override fun toString(): String {
        return "Data(planId=$planId, amount=$amount, showCart=$showCart, isActivationCodeApplied=$isActivationCodeApplied, user=$user)"
    }
}
