/*
 * Serializable holder for a ticket, its id and a toolbar title that defaults to an empty string.
 */
package com.application.zomato.zomaland.data

import com.application.zomato.zomaland.data.tickets.Ticket
import java.io.Serializable

class TicketActivityIM(val ticketId: Int, val toolbarTitle: String = "", val ticket: Ticket) : Serializable {}
