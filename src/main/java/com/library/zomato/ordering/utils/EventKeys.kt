package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Event type keys of the app's feedback screens.
 */
object EventKeys : EventType {
    /** A rating's feedback was sent. */
    object FEEDBACK_SUBMITTED : EventType
}
