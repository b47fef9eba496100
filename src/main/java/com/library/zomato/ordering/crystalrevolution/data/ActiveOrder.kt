/*
 * Holds an active order's details plus a title and a right-side title, which Gson fills from JSON
 * keys, and it can serve as a recycler list item through UniversalRvData.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ActiveOrder(
    @SerializedName("order_details")
    @Expose
    val orderDetails: OrderDetails?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("right_title")
    @Expose
    val rightTitle: TextData?
) : UniversalRvData
