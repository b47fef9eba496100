package com.application.zomato.infinity.misc.analytics

/**
 * Event names of the dining rail on home (the rail's impression and a tap on one of its tiles) and
 * of a booking's confirmation page.
 */
object InfinityAnalytics {
    /**
     * These strings are the event names themselves, so changing one changes the name that event
     * goes out under.
     */
    fun getRailImpressionEvent() = "InfinityRailImpression"

    fun getTileTapEvent() = "InfinityTileTap"

    const val confirmationLoadedEvent = "InfinityConfirmationLoaded"
    const val bookingDetailLoadedEvent = "InfinityBookingDetailLoaded"
    const val cancelTapEvent = "InfinityCancelTapped"
    const val chatTapEvent = "InfinityChatTapped"
    const val successPageEvent = "InfinitySuccessPage"
}
