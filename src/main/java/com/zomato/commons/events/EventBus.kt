package com.zomato.commons.events

import androidx.lifecycle.Observer

/**
 * Represents an event bus. Provides the operations of:
 * 1. [publish]ing an event to its subscribers
 * 2. [subscribe]ing an observer to a type of event
 * 3. [unsubscribe]ing an observer from a type of event
 *
 * NOTE: this is lifecycle-agnostic and only helps mediate event transfer between publishers and subscribers.
 *
 * It is up to the implementation to choose the execution threads for two things:
 * 1. choosing the thread on which the call to the [publish] method happens; and
 * 2. choosing the thread on which the registered observer methods are invoked.
 */
interface EventBus {
    /**
     * register the given [observer] for [type]
     */
    fun subscribe(type: EventType, observer: Observer<Event>)

    /**
     * unregister the [observer] for [type]
     */
    fun unsubscribe(type: EventType, observer: Observer<Event>)

    /**
     * Publish the [event] in the event bus.
     *
     * The implementation should invoke the callback methods on all the registered
     * observers whose [subscribe]d type corresponds to [Event.type]
     */
    fun publish(event: Event)
}
