/*
 * Two-value enum of tracking destinations; any code that switches on it must handle both.
 */
package com.library.zomato.ordering.watch

enum class TrackingDestination {
    CLEVERTAP,
    JUMBO
}
