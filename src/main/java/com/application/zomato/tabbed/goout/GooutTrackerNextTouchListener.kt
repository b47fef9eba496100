/*
 * Called for each touch that moves a tour step forward, and logs a button-tap event with the step
 * index through GooutTracker.
 */
package com.application.zomato.tabbed.goout

import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.ui.android.tour.models.NextTouch

internal class GooutTrackerNextTouchListener(
        private val tracker: GooutTracker) : (Int, NextTouch) -> Unit {

    override fun invoke(index: Int, nextTouch: NextTouch) {
        val builder = EventInfo.builder()
                .setEventName(if (nextTouch == NextTouch.BACKGROUND) {
                    tracker.backgroundTapEventName
                } else {
                    tracker.nextButtonEventName
                })
                .setAction(index.toString())
                .setLabel(tracker.EVENT_TYPE_BUTTON_TAP)
        tracker.track(builder)
    }
}
