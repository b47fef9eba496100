/*
 * Maps each event type name to a list of observers. publish calls every observer listed under the
 * event's type name directly, on the publishing thread.
 */
package com.zomato.commons.events

import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Simple default implementation of [EventBus].
 *
 * This class is a singleton.
 */
object DefaultEventBus: EventBus {
    /**
     * Keys come from EventType.name(), so types with equal names share one list.
     */
    private val observersByType = HashMap<String, CopyOnWriteArrayList<Observer<Event>>>()

    @JvmStatic
    fun getInstance(): EventBus {
        return this
    }

    override fun subscribe(type: EventType, observer: Observer<Event>) {
        registerType(type)
        observersByType[type.name()]?.apply {
            // The contains check keeps an observer from being added twice, so it gets each event
            // once.
            if (!contains(observer))
                add(observer)
        }
    }

    override fun unsubscribe(type: EventType, observer: Observer<Event>) {
        observersByType[type.name()]?.remove(observer)
    }

    override fun publish(event: Event) {
        observersByType[event.type.name()]?.forEach {
            it.onChanged(event)
        }
    }

    private fun registerType(type: EventType) {
        // A type whose name() is null is never registered, so subscribing it does nothing.
        if (observersByType[type.name()] == null && type.name() != null) {
            observersByType[type.name()!!] = CopyOnWriteArrayList()
        }
    }
}
