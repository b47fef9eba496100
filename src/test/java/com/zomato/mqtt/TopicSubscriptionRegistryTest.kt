/*
 * Checks TopicSubscriptionRegistry through its public calls. A topic is registered with
 * addSubscription and a first handler, more handlers join it with addSubscriber, and the topic
 * stays known until its last handler leaves. updateTimestamp must report only strictly newer times
 * for a known topic. getSubscriptions must turn each subscriber's topics into one queued
 * SubscribeRequest carrying topic, QoS and timestamp.
 */
package com.zomato.mqtt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TopicSubscriptionRegistryTest {

    /**
     * Minimal handler whose isActive answer is fixed at construction; it ignores messages, so only
     * its identity and active flag matter to the registry.
     */
    private class Handler(private val active: Boolean = false) : StatefulMessageHandler {
        override fun onMessage(topic: String, message: String) {}
        override fun isActive() = active
    }

    @Test
    fun topicLeavesOnlyWithItsLastSubscriber() {
        val registry = TopicSubscriptionRegistry()
        val first = Handler()
        val second = Handler()
        registry.addSubscription(Subscription("order/1", 1, 100), first)
        registry.addSubscriber("order/1", second)

        // first leaves order/1 while second still holds it, and never-held was never registered,
        // so the list of topics returned is expected to be empty.
        assertEquals(emptyList<String>(), registry.unsubscribe(first, listOf("order/1", "never-held")))
        assertTrue(registry.hasTopic("order/1"))
        // The test expects this lookup to also detach second, which leaves order/1 with no
        // subscribers, so hasTopic turns false on the next line.
        assertEquals(listOf("order/1"), registry.getSubscriberTopicList(second))
        assertFalse(registry.hasTopic("order/1"))
    }

    @Test
    fun subscriberNeedsAKnownTopic() {
        try {
            TopicSubscriptionRegistry().addSubscriber("order/1", Handler())
            throw AssertionError("expected IllegalStateException")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun onlyALaterTimestampCountsAsNew() {
        val registry = TopicSubscriptionRegistry()
        registry.addSubscription(Subscription("order/1", 0, 100), Handler())

        // With 100 stored, 100 is not newer, 101 is, and repeating 101 is not; a topic the
        // registry does not hold reports false.
        assertFalse(registry.updateTimestamp("order/1", 100))
        assertTrue(registry.updateTimestamp("order/1", 101))
        assertFalse(registry.updateTimestamp("order/1", 101))
        assertFalse(registry.updateTimestamp("unknown", 500))
    }

    @Test
    fun resubscribeRequestsCarryEachSubscribersTopicsWithQosAndTimestamp() {
        val registry = TopicSubscriptionRegistry()
        val handler = Handler(active = true)
        registry.addSubscription(Subscription("order/1", 1, 100), handler)
        registry.addSubscription(Subscription("order/2", 2, 200), handler)

        // Both topics belong to the same handler, so they are expected in a single request rather
        // than one per topic.
        val requests = registry.getSubscriptions()
        assertEquals(1, requests.size)
        val request = requests[0] as SubscribeRequest
        assertEquals(RequestStatus.QUEUED, request.status)
        assertEquals(handler, request.subscriber)
        assertEquals(
            setOf(Triple("order/1", 1, 100L), Triple("order/2", 2, 200L)),
            request.subscriptions.map { Triple(it.topic, it.qos, it.timestamp) }.toSet()
        )
        assertTrue(registry.hasActiveSubscriber())
    }
}
