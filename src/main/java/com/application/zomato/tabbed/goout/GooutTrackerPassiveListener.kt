/*
 * Called with no arguments when the tour ends, and logs the end event with the passive label
 * through GooutTracker.
 */
package com.application.zomato.tabbed.goout

import com.library.zomato.jumbo2.event.EventInfo

internal class GooutTrackerPassiveListener(private val tracker: GooutTracker) : () -> Unit {

    override fun invoke() {
        val builder = EventInfo.builder()
                .setEventName(tracker.endEventName)
                .setLabel(tracker.EVENT_TYPE_PASSIVE)
        tracker.track(builder)
    }
}
