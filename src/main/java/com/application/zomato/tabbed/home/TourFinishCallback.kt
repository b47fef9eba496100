package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.event.EventInfo

/**
 * Delegate for the Tour's finish callback. Applies the page context and tracks
 * the finish event.
 */
internal class TourFinishCallback(
    private val owner: TourAnalytics,
    private val skipOrFinishListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val builder = EventInfo.builder()
            .setEventName(owner.endEventName)
            .setLabel(owner.passiveEventType)
        owner.applyPageAndSend(builder)
        // Clears the active flag before notifying, the same order as the skip path, so both ways
        // out leave the same state.
        TourAnalytics.setTourActive(false)
        skipOrFinishListener()
    }
}
