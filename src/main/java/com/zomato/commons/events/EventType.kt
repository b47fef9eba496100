package com.zomato.commons.events

/**
 * Users of the [EventBus] should implement this interface
 * to define their event types.
 */
interface EventType {
    /**
     * Is used to uniquely identify the event type.
     *
     * By default, this returns the canonical class name of the class implementing the interface.
     */
    fun name(): String? {
        // Null for anonymous or local classes; such types can never be subscribed to.
        return javaClass.canonicalName
    }
}
