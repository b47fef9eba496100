package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Event type key for the search suggestions: the title above the removed suggestions, to be taken away with them.
 */
object RemoveTitleEvent : EventType
