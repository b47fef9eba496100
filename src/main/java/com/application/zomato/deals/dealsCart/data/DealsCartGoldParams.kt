/*
 * Cart section for the type deal_cart_param_gold. It holds a list of gold state entries and the
 * key of the initial state, and both fields are mutable after parsing.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData

class DealsCartGoldParams(

    @SerializedName("type")
    @Expose
    private val type: String? = null,

    @SerializedName("states")
    @Expose
    var states: ArrayList<OrderGoldStateData>? = null,

    @SerializedName("initial_state")
    @Expose
    var initialState: String? = ""
) : DealsCartSection
