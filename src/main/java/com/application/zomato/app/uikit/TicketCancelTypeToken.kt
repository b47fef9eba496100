/*
 * Captures TicketCancelActionData, which resolveType returns for "cancel_ticket_zomaland".
 */
package com.application.zomato.app.uikit

import com.application.zomato.zomaland.v2.data.TicketCancelActionData
import com.google.gson.reflect.TypeToken

class TicketCancelTypeToken : TypeToken<TicketCancelActionData?>()
