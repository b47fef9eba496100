/*
 * Singleton EventType with no members, usable as a distinct event key.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventType

object DefaultStringProviderK : EventType
