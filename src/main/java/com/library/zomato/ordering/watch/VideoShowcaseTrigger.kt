/*
 * Enum with a single value, WATCH, used as a showcase trigger.
 */
package com.library.zomato.ordering.watch

enum class VideoShowcaseTrigger {
    WATCH
}
