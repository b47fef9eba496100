package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

/**
 * Event type key for the search suggestions: a suggestion whose remove action was tapped, published with the item.
 */
object RemoveSnippetEvent : EventType
