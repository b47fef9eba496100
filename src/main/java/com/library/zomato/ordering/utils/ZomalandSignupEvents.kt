package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Event types of the event sign-up sheet that the host opens for the ordering screens.
 */
object ZomalandSignupEvents : EventType {
    /** The host's pre-registration call succeeded; screens showing the sign-up offer refresh. */
    object SIGNUP_SUCCESSFUL : EventType
}
