/*
 * Serializable Gson model of event experience and ticket deep links plus a ticket display flag.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EventData : Serializable {
    @SerializedName("event_experience_deeplink")
    @Expose
    var eventExperienceDeeplink: String? = null

    @SerializedName("event_ticket_deeplink")
    @Expose
    var eventTicketDeeplink: String? = null

    @SerializedName("show_event_ticket")
    @Expose
    var showeventTicket: Int = 0

    /**
     * Only the value 1 enables tickets. The default 0, used when the key is absent, or any other
     * number leaves them off.
     */
    val isEventTicketEnabled: Boolean
        get() = showeventTicket == 1
}
