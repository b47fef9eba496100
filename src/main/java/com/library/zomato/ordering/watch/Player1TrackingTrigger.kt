package com.library.zomato.ordering.watch

/**
 * Private, so it is visible only inside this file.
 */
private enum class Player1TrackingTrigger {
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
