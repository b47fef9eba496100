/*
 * Fetches ticket history through the injected service and publishes the list, a load state and a
 * title. Callers observe loadState and tickets, then call refresh. getTicketAt and title read
 * whatever the last response left behind.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.data.tickets.Ticket
import com.application.zomato.zomaland.data.tickets.TicketHistoryResponse
import com.application.zomato.zomaland.network.TicketHistoryService
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.util.NetworkUtils

class TicketHistoryViewModel(private val dataFetcher: TicketHistoryService) : TicketListContract {
    private val _loadState = MutableLiveData<LoadState>()
    /**
     * Served as title, and stays empty until the first successful load.
     */
    private var exploreUrl = ""
    private val _tickets = MutableLiveData<List<Ticket>>()

    override val loadState: LiveData<LoadState>
        get() = _loadState

    // Fails when the tickets are not loaded or no ticket has this id
    override fun getTicketAt(ticketId: Int): Ticket {
        return _tickets.value?.filter { it.ticketId == ticketId }!![0]
    }

    override val tickets: LiveData<List<Ticket>> get() = _tickets

    override val title: String
        get() = exploreUrl

    /**
     * Sets LOADING before the request starts so observers can show progress; the callback later
     * moves the state to LOADED or FAILED.
     */
    override fun refresh() {
        _loadState.value = LoadState.LOADING

        val queryParams = NetworkUtils.getVersionMap()
        dataFetcher.fetchTicketHistory(queryParams, object : ResultCallback<TicketHistoryResponse> {
            // Tickets and title are set before LOADED, so an observer reacting to the state change
            // already sees the new data.
            override fun onSuccess(response: TicketHistoryResponse) {
                _tickets.value = response.tickets
                exploreUrl = response.exploreUrl
                _loadState.value = LoadState.LOADED
            }

            override fun onFailure(e: Throwable?) {
                // With the list cleared, getTicketAt fails until a refresh succeeds, while title
                // keeps its earlier value.
                _tickets.value = null;
                _loadState.value = LoadState.FAILED
             }
        })
    }
}
