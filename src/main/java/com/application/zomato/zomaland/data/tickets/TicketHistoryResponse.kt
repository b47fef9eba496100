/*
 * Ticket history response: a nullable Ticket list plus an explore URL.
 */
package com.application.zomato.zomaland.data.tickets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils
import com.zomato.zdatakit.userModals.BaseResponse

class TicketHistoryResponse : BaseResponse (){

    @SerializedName("tickets")
    @Expose
    var tickets: List<Ticket>? = null


    @SerializedName("explore_url")
    @Expose
    var exploreUrl: String = ""
        get() = StringUtils.getOrEmpty(field)
}
