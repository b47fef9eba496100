/*
 * Gson model for what one gold state shows: a FAB, a snack bar, a card and two error messages,
 * plus savePrice, which has no Gson annotations.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * cardData, incompleteCartMessage and savePrice are var, so they can be replaced after parsing;
 * the other fields stay fixed.
 */
data class OrderGoldState(
    @Expose @SerializedName("fab") val fabData: GoldFabData? = null,
    @Expose @SerializedName("snackbar") val snackBarData: GoldSnackBarData? = null,
    @Expose @SerializedName("card") var cardData: GoldCardData? = null,
    @Expose @SerializedName("incomplete_cart_error_message") var incompleteCartMessage: String? = null,
    @Expose @SerializedName("min_order_error_message") val minOrderRequirementMessage: String? = null,
    var savePrice: String? = null)
