/*
 * Logs a dining-chat click through JumboTracker under the InfinityDiningChatClicked category.
 */
package com.application.zomato.infinity.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

class DiningChatTracker {

    companion object Events {

        /**
         * The caller's source string becomes the event name and the booking ID fills the source
         * slot, so clicks are told apart by event name.
         */
        fun trackDiningChatClicked(source: String, bookingID: String) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName(source)
                    .setSource(bookingID)
                    .setCategory("InfinityDiningChatClicked")
                    .build()
            )
        }
    }
}
