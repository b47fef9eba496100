/*
 * Logs tour analytics events. Listeners build an EventInfo using the event-name and label
 * constants here, and track adds a fixed source and category before it sends the event through
 * JumboTracker.
 */
package com.application.zomato.tabbed.goout

import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventInfo

class GooutTracker {

    private val startEventName = "tour_did_start"
    internal val endEventName = "tour_did_end"
    internal val backgroundTapEventName = "tour_background_tapped"
    internal val nextButtonEventName = "tour_next_button_tapped"

    internal val EVENT_TYPE_PASSIVE = "passive"
    internal val EVENT_TYPE_BUTTON_TAP = "button_tap"

    private val scrollingTabBarEvent = "tour_scrolling_tab_bar"
    private val tabType = "TAB_TYPE_GOOUT"

    /**
     * Changes the caller's builder in place (source and category) and then builds and logs it, so
     * any source or category the caller set is overwritten.
     */
    fun track(trackerBuilder: EventInfo.Builder) {
        trackerBuilder.setSource(scrollingTabBarEvent)
        trackerBuilder.setCategory(tabType)

        JumboTracker.logUserLifecycle(trackerBuilder.build())
    }

    companion object {
        /**
         * Read once from AppSettings when the companion is initialized, defaulting to false when
         * the key is absent.
         */
        private var guidedTourEnabled = AppSettings.getBoolean("goout_guided_tour", false)
    }
}
