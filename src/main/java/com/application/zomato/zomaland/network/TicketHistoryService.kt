/*
 * Defines loading ticket history, with query parameters supplied whole by the caller and the
 * result sent to a callback.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.tickets.TicketHistoryResponse
import com.zomato.commons.network.ResultCallback

interface TicketHistoryService {
    fun fetchTicketHistory(queryMap: Map<String, String>, responseCallback: ResultCallback<in TicketHistoryResponse>)
}
