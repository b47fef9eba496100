/*
 * Sends drawer analytics events through JumboTracker. trackSideMenuFeature fires a
 * SideMenuFeaturesTapped event, and sendTracking maps its positional arguments onto the event
 * builder.
 */
package com.application.zomato.user.drawer.tracker

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

object DrawerTracker {

    fun trackSideMenuFeature(option: String, tabSelected: String, sunTabSelected: String){
                sendTracking("SideMenuFeaturesTapped", option, tabSelected, sunTabSelected,"","",""  )

    }

    /**
     * Each argument moves one builder field along: label becomes the action, value the label,
     * interactive the value, nonInteractive the extra and extras the source.
     */
    private fun sendTracking(action: String, category: String, label: String, value: String, interactive: String, nonInteractive: String, extras: String) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(action)
                .setCategory(category)
                .setAction(label)
                .setLabel(value)
                .setValue(interactive)
                .setExtra(nonInteractive)
                .setSource(extras).build())
    }

}
