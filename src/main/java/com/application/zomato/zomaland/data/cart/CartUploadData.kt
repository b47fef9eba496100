/*
 * Request body listing the tickets chosen for the cart; two tickets of id 7 serialise as
 * {"selected_ticket_items":[{"ticket_id":7,"count":2}]}.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartUploadData(@SerializedName("selected_ticket_items") @Expose val selectedTicketItems: List<SelectedTicket>) {
    data class SelectedTicket(@SerializedName("ticket_id") @Expose val ticketId: Int, @SerializedName("count") @Expose val count: Int)
}
