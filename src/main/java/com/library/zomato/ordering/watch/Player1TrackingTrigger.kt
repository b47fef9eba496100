package com.library.zomato.ordering.watch

/**
 * Internal: VideoV14EventsTracker, in another file, dispatches these.
 */
internal enum class Player1TrackingTrigger {
    TAP,
    SHARE,
    IMPRESSION,
    TAP2,
    TAP3,
    TAP4,
    TAP5,
    TAP6,
    DOUBLE_TAP,
    DOUBLE_TAP2,
    WARNING,
    EVENT1,
    EVENT2
}
