/*
 * Gson-mapped holder for a deal id, res id, booking id and active tab index. Every field is
 * nullable and the class is Serializable, so it can be passed as one object.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DealNextPageActionData(
    @SerializedName("deal_id")
    @Expose
    val dealId: String? = null,

    @SerializedName("res_id")
    @Expose
    val resId: String? = null,

    @SerializedName("booking_id")
    @Expose
    val bookingId: String? = null,

    @SerializedName("active_tab_index")
    @Expose
    val activeTabIndex: Int? = null
) : Serializable
