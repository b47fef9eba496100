/*
 * Exposes one ticket from the init model as LiveData, plus read-only name, price, discount and
 * quantity. Name reads qrCode from the LiveData's current value. Price and discount read the model
 * ticket's latitude and longitude. Quantity falls back to 0 when showChat is null.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.data.TicketActivityIM
import com.application.zomato.zomaland.data.tickets.Ticket

internal class TicketDetailViewModel(initModel: TicketActivityIM) : TicketContract {

    private val activityModel: TicketActivityIM
    private val ticketData: MutableLiveData<Ticket>

    override val ticket: LiveData<Ticket>
        get() = ticketData

    override val name: String
        get() = ticketData.value?.qrCode ?: ""

    override val price: Double
        get() = activityModel.ticket.latitude

    override val discount: Double
        get() = activityModel.ticket.longitude


    override val quantity: Int
        get() = activityModel.ticket.showChat?:0

    init {
        ticketData = MutableLiveData()
        activityModel = initModel
        ticketData.value = activityModel.ticket
    }
}
