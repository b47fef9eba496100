/*
 * Checks DefaultEventBus delivery. An observer subscribed twice to OrderPlaced receives 42 once,
 * and CartCleared's 7 never reaches it. After one unsubscribe, the next OrderPlaced event is not
 * delivered, so the duplicate subscription collapsed into one.
 */
package com.zomato.commons.events

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultEventBusTest {

    private object OrderPlaced : EventType
    private object CartCleared : EventType

    @Test
    fun eventsReachEachObserverOfTheirTypeOnce() {
        val received = mutableListOf<Any?>()
        val observer = Observer<Event> { received.add(it.data) }
        val bus = DefaultEventBus.getInstance()
        bus.subscribe(OrderPlaced, observer)
        bus.subscribe(OrderPlaced, observer)

        bus.publish(Event(OrderPlaced, 42))
        bus.publish(Event(CartCleared, 7))
        bus.unsubscribe(OrderPlaced, observer)
        bus.publish(Event(OrderPlaced, 43))

        assertEquals(listOf<Any?>(42), received)
    }
}
