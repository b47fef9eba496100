package com.application.zomato.tabbed.home

import com.library.zomato.jumbo2.event.EventInfo

/**
 * Delegate for the Tour's skip callback. Applies the page context and tracks
 * the skip event.
 */
internal class TourSkipCallback(
    private val owner: TourAnalytics,
    private val skipOrFinishListener: () -> Unit,
) : (Int) -> Unit {
    /**
     * The index is sent as the action, so the event records the step at which the user skipped.
     */
    override fun invoke(index: Int) {
        val builder = EventInfo.builder()
            .setEventName(owner.skipEventName)
            .setLabel(owner.buttonTapType)
            .setAction(index.toString())
        owner.applyPageAndSend(builder)
        // The tour is marked inactive before the listener runs, so the listener already sees the
        // ended state.
        TourAnalytics.setTourActive(false)
        skipOrFinishListener()
    }
}
