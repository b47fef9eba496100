/*
 * Declares a third member-less singleton EventType with no state.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

object TertiaryNameResolver : EventType
