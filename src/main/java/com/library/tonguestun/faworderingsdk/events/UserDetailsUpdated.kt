/*
 * Member-free singleton event type; the event carries no data.
 */
package com.library.tonguestun.faworderingsdk.events

import com.zomato.commons.events.EventType

object UserDetailsUpdated : EventType
