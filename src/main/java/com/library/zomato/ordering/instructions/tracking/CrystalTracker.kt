/*
 * Sends analytics events for the drop-off instruction and popup flows through JumboTracker. Each
 * public send method fixes an event name and forwards its arguments to trackEvent. trackEvent maps
 * them onto an EventRequest builder and logs the result with the default logger. Any parameter a
 * send method does not take keeps its empty-string default.
 */
package com.library.zomato.ordering.instructions.tracking

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

object CrystalTracker {
    /**
     * The select and submit events take no value argument, so trackEvent sends an empty string for
     * it.
     */
    fun sendDropoffSelectImpression(uTrackerCategory: String?, uTrackerAction: String?, label: String?) {
        trackEvent("O2CrystalDropoffInstructionSelectImpression", uTrackerCategory, uTrackerAction, label)
    }

    fun sendOnlyAvailableOnOPPopupImpression(uTrackerCategory: String?, uTrackerAction: String?, label: String?, value: String?) {
        trackEvent("O2CrystalOnlyAvailableOnOPPopupImpression", uTrackerCategory, uTrackerAction, label, value)
    }

    fun sendOnlyAvailableOnOPPopupTapped(uTrackerCategory: String?, uTrackerAction: String?, label: String?, value: String?) {
        trackEvent("O2CrystalOnlyAvailableOnOPPopupTapped", uTrackerCategory, uTrackerAction, label, value)
    }

    fun sendDropoffDetailsImpression(uTrackerCategory: String?, uTrackerAction: String?, label: String?, value: String?) {
        trackEvent("O2CrystalDropoffInstructionDetailsImpression", uTrackerCategory, uTrackerAction, label, value)
    }

    fun sendDropoffSubmitTapped(uTrackerCategory: String?, uTrackerAction: String?, label: String?) {
        trackEvent("O2CrystalDropoffInstructionSubmitTapped", uTrackerCategory, uTrackerAction, label)
    }

    fun trackEvent(eventName: String? = "", uTrackerCategory: String? = "", uTrackerAction: String? = "",
                   label: String? = "", value: String? = "", uTrackerItemId: String? = "",
                   uTrackerItemType: String? = "", customDimen1: String? = "",
                   customDimen2: String? = "") {

        // uTrackerItemId is sent as the extra field and uTrackerItemType as the source field. The
        // two custom dimensions are sent as params keyed 7 and 8.
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(uTrackerCategory)
                .setAction(uTrackerAction)
                .setLabel(label)
                .setValue(value)
                .setExtra(uTrackerItemId)
                .setSource(uTrackerItemType)
                .putParam(7, customDimen1)
                .putParam(8, customDimen2)
                .build())
    }
}
