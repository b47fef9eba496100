/*
 * Gson model for the attributes of a validated cart. It carries the price totals, whether a
 * transaction may go ahead, payment details, and optional promoted items and a cart notice.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.menu.response.MenuItemsList
import com.library.tonguestun.faworderingsdk.payment.token.response.TokenAttributes
import com.zomato.ui.lib.data.text.TextData

class CartDetails {

    /**
     * The base price and the total tax arrive as strings, so any arithmetic on them needs parsing
     * first.
     */
    @Expose
    @SerializedName("base_price")
    val basePrice: String? = null

    @Expose
    @SerializedName("total_tax")
    val totalTax: String? =  null

    @Expose
    @SerializedName("grand_total")
    val grandTotal: String? =  null

    /**
     * Unlike the string totals, this total is numeric and stays 0.0 when the key is missing.
     */
    @Expose
    @SerializedName("grand_total_in_rs")
    val grandTotalInRs: Double = 0.0

    /**
     * Defaults to false, so a response that lacks this key reads as not allowed.
     */
    @Expose
    @SerializedName("is_transaction_allowed")
    val transactionAllowed: Boolean = false

    @Expose
    @SerializedName("pas_details")
    val pasDetails: TokenAttributes? = null

    @Expose
    @SerializedName("promoted_items")
    val promotedItems: MenuItemsList? = null

    @Expose
    @SerializedName("cart_notice")
    val cartNotice: TextData? = null
}
