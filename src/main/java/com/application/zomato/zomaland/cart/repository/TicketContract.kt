/*
 * Declares a single ticket's name, price, discount and quantity, plus the ticket as LiveData.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import com.application.zomato.zomaland.data.tickets.Ticket

interface TicketContract {

    val name: String

    val price: Double

    val discount: Double

    val quantity: Int

    val ticket: LiveData<Ticket>
}
