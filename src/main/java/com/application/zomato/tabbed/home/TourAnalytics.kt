/*
 * Holds the event names and labels that the tour callbacks use. applyPageAndSend stamps each built
 * event with the tour page source and page-order category, then logs it as a user lifecycle event.
 * The companion keeps process-wide tour flags, and the guided tour setting is read from
 * AppSettings only once, when the companion is initialized, so later changes to the stored value
 * are not seen.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventInfo

class TourAnalytics {
    private val startEventName = "tour_did_start"

    internal val endEventName = "tour_did_end"

    internal val skipEventName = "tour_skip_button_tapped"

    internal val backgroundTapEventName = "tour_background_tapped"

    internal val nextTapEventName = "tour_next_button_tapped"

    internal val passiveEventType = "passive"

    internal val buttonTapType = "button_tap"

    private val pageName = "tour_home_page"

    private val pageOrderKey = "PAGE_ORDER"

    internal fun applyPageAndSend(builder: EventInfo.Builder) {
        builder.setSource(pageName)
        builder.setCategory(pageOrderKey)
        JumboTracker.logUserLifecycle(builder.build())
    }

    companion object {
        private var tourActive = false
        private var guidedTourEnabled = AppSettings.getBoolean("guided_tour", false)

        fun isGuidedTourEnabled(): Boolean {
            return guidedTourEnabled
        }

        fun setTourActive(value: Boolean) {
            tourActive = value
        }
    }
}
