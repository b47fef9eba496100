/*
 * Sends healthy-ordering analytics events through the EventRequest builder. Each method fills the
 * name, category, action, label and value slots from its arguments, blanks the rest, then sends.
 */
package com.library.zomato.ordering.healthy.tracking

import com.library.zomato.jumbo2.event.EventRequest

object HealthyAnalytics {
    /**
     * Uses the item id as category, the restaurant id as action and the customization ids as
     * value.
     */
    fun trackItemAdded(
        itemId: String,
        resId: String,
        expandDescriptionAvailable: Boolean,
        commaSeparatedCustomizationIds: String
    ) {
        val eventRequest = EventRequest.builder()
        eventRequest.setEventName("Zhealthy_item_added")
        eventRequest.setCategory(itemId)
        eventRequest.setAction(resId)
        // The flag is sent as the string "1" or "0".
        eventRequest.setLabel(if (expandDescriptionAvailable) "1" else "0")
        eventRequest.setValue(commaSeparatedCustomizationIds)
        // the remaining event fields are sent empty
        eventRequest.setExtra("")
        eventRequest.setSource("")
        eventRequest.putParam(8, "")
        eventRequest.putParam(14, "")
        eventRequest.putParam(15, "")
        eventRequest.putParam(16, "")
        eventRequest.send()
    }

    /**
     * Logs a page load; count is sent as its decimal string, so 12 becomes "12".
     */
    fun trackPageLoaded(locationType: String, locationId: String, filters: String, count: Int) {
        val eventRequest = EventRequest.builder()
        eventRequest.setEventName("Zhealthy_PageLoaded")
        eventRequest.setCategory(locationType)
        eventRequest.setAction(locationId)
        eventRequest.setLabel(filters)
        eventRequest.setValue(count.toString())
        // the remaining event fields are sent empty
        eventRequest.setExtra("")
        eventRequest.setSource("")
        eventRequest.putParam(8, "")
        eventRequest.putParam(14, "")
        eventRequest.putParam(15, "")
        eventRequest.putParam(16, "")
        eventRequest.send()
    }
}
