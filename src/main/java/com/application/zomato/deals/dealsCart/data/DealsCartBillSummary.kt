/*
 * Cart section chosen for the type deal_cart_bill_summary. Its data array becomes the list of bill
 * line items, and the type string stays private.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderItem

class DealsCartBillSummary(
    @SerializedName("type")
    @Expose
    private val type: String? = null,

    @SerializedName("data")
    @Expose
    val billItems : List<OrderItem>? = null
) : DealsCartSection
