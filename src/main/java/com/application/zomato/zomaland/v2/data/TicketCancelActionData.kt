/*
 * Carries what a ticket-cancel action needs: the ticket id, left and right buttons, and the ticket
 * and refund details, all read by Gson and all nullable.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.button.ButtonData

/**
 * As an ActionData it can be passed wherever an action payload is expected.
 */
class TicketCancelActionData(
        @Expose
        @SerializedName("ticket_id")
        val ticketId: Int?,
        @Expose
        @SerializedName("left_button")
        val buttonLeft: ButtonData?,
        @Expose
        @SerializedName("right_button")
        val buttonRight: ButtonData?,
        @Expose
        @SerializedName("ticket_detail")
        val ticketDetail: ZLTicketDetail?,
        @Expose
        @SerializedName("refund_detail")
        val refundDetail: ZLTicketRefundDetail?
) : ActionData
