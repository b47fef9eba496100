package com.zomato.ui.lib.init.providers

/** Destination for tracking events. */
enum class TrackingDestination { CLEVERTAP, JUMBO }
