/*
 * Logs each tour tap with its step index as the action. The event is named background-tapped when
 * the touch is on the background and next-tapped for any other NextTouch value.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.ui.android.tour.models.NextTouch

/**
 * Delegate for the Tour's next-tap callback.
 */
internal class TourNextTapCallback(
    private val owner: TourAnalytics,
) : (Int, NextTouch) -> Unit {
    override fun invoke(index: Int, nextTouch: NextTouch) {
        val eventName = when (nextTouch) {
            NextTouch.BACKGROUND -> owner.backgroundTapEventName
            else -> owner.nextTapEventName
        }
        val builder = EventInfo.builder()
            .setEventName(eventName)
            .setLabel(owner.buttonTapType)
            .setAction(index.toString())
        owner.applyPageAndSend(builder)
    }
}
