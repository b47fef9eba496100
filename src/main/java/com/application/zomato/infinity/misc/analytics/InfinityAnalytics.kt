package com.application.zomato.infinity.misc.analytics

/**
 * Event names of the dining rail on home: the rail's impression and a tap on one of its tiles.
 */
object InfinityAnalytics {
    fun getRailImpressionEvent() = "InfinityRailImpression"

    fun getTileTapEvent() = "InfinityTileTap"
}
