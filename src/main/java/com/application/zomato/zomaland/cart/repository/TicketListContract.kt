/*
 * Declares a ticket list screen's title, observable load state and tickets, with refresh and
 * lookup by position.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import com.application.zomato.zomaland.data.tickets.Ticket
import com.zomato.commons.network.LoadState

interface TicketListContract {

    val title: String

    val loadState: LiveData<LoadState>

    val tickets: LiveData<List<Ticket>>

    fun refresh()

    fun getTicketAt(position: Int): Ticket
}
