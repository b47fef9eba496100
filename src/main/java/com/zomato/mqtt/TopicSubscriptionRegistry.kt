package com.zomato.mqtt

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps three views of the same subscriptions: topic to qos and timestamp, topic to weakly held
 * subscribers, and subscriber to topics. A topic is in the first two maps together and leaves both
 * together. None of the maps is synchronized.
 */
internal class TopicSubscriptionRegistry {
    private val topicQosTimestampMap: HashMap<String, Pair<Int, Long>> by lazy {
        HashMap<String, Pair<Int, Long>>()
    }

    private val topicSubscribersMap: HashMap<String, HashSet<WeakReference<MessageHandler>>> by lazy {
        HashMap<String, HashSet<WeakReference<MessageHandler>>>()
    }

    /**
     * Weak keys let a handler that is no longer referenced elsewhere drop out of this map without
     * an explicit unsubscribe.
     */
    private val subscriberTopicsMap: WeakHashMap<MessageHandler, HashSet<String>> by lazy {
        WeakHashMap<MessageHandler, HashSet<String>>()
    }

    internal fun clearAll() {
        topicQosTimestampMap.clear()
        topicSubscribersMap.clear()
        subscriberTopicsMap.clear()
    }

    /**
     * Builds one SubscribeRequest per live subscriber, listing each of its topics. A topic with no
     * qos entry falls back to qos 0 and timestamp 0.
     */
    fun getSubscriptions(): List<Request2> {
        return if (subscriberTopicsMap.isEmpty()) Collections.emptyList<Request2>() else {
            subscriberTopicsMap
                .map { it.key to it.value }
                .toList()
                .map { subscriberSubscriptions ->
                    subscriberSubscriptions.second.map { topic ->
                        val qos: Int = topicQosTimestampMap[topic]?.first ?: 0
                        val timestamp: Long = topicQosTimestampMap[topic]?.second ?: 0L
                        Subscription(topic = topic, qos = qos, timestamp = timestamp)
                    } to subscriberSubscriptions.first
                }
                .map {
                    SubscribeRequest(ArrayList(it.first), it.second)
                }
        }
    }

    internal fun getSubscriberTopics(subscriber: MessageHandler): Set<String> {
        return subscriberTopicsMap[subscriber] ?: Collections.emptySet()
    }

    /**
     * Removes the subscriber from all of its topics and returns the topics
     * that are left without any subscriber.
     */
    internal fun getSubscriberTopicList(subscriber: MessageHandler): List<String> {
        // The subscriber's topics are copied to a list first, because unsubscribe removes entries
        // from that same set while looping.
        return unsubscribe(subscriber, subscriberTopicsMap[subscriber]?.toList() ?: Collections.emptyList())
    }

    internal fun hasTopic(topic: String): Boolean {
        return topicSubscribersMap.containsKey(topic)
    }

    internal fun addSubscription(subscription: Subscription, subscriber: MessageHandler) {
        topicQosTimestampMap[subscription.topic] = (subscription.qos to subscription.timestamp)
        addSubscriber(subscription.topic, subscriber)
    }

    /**
     * Assumption:
     *
     * Topic should be subscribed into [topicQosTimestampMap] with timestamp,
     * before calling [addSubscriber].
     */
    internal fun addSubscriber(topic: String, subscriber: MessageHandler) {
        // A subscriber can only be attached to a topic that already has a qos and timestamp entry,
        // so getSubscriptions never falls back to defaults for a live topic.
        if (!topicQosTimestampMap.containsKey(topic)) {
            throw IllegalStateException("Topic not subscribed already")
        }
        val subscriberTopics = subscriberTopicsMap.getOrPut(subscriber) { HashSet() }
        val topicSubscribers = topicSubscribersMap.getOrPut(topic) { HashSet() }

        subscriberTopics.add(topic)
        // WeakReference has no value equality, so the set is searched for the handler before a new
        // reference is added, keeping one reference per handler.
        if (topicSubscribers.none { it.get() == subscriber }) {
            topicSubscribers.add(WeakReference(subscriber))
        }
    }

    /**
     * Returns only the topics that were left with no subscriber and were therefore fully removed.
     * Topics the subscriber never held are skipped without error.
     */
    internal fun unsubscribe(
        subscriber: MessageHandler,
        topicsToUnsubscribe: List<String>
    ): List<String> {
        val unsubscribingCompletelyTopicList = mutableListOf<String>()
        for (t in topicsToUnsubscribe) {
            subscriberTopicsMap[subscriber]?.remove(t)
            topicSubscribersMap[t]?.let {
                val i = it.iterator()
                while (i.hasNext()) {
                    // A cleared reference returns null here, so it is never matched and stays in
                    // the set.
                    if (i.next().get() == subscriber) {
                        i.remove()
                        break
                    }
                }
            }
            // A cleared reference still counts toward the size, so a topic whose only handlers
            // were collected is not removed.
            if (topicSubscribersMap[t]?.size == 0) {
                topicSubscribersMap.remove(t)
                topicQosTimestampMap.remove(t)
                unsubscribingCompletelyTopicList.add(t)
            }
        }
        if (subscriberTopicsMap[subscriber]?.size == 0) {
            subscriberTopicsMap.remove(subscriber)
        }
        return unsubscribingCompletelyTopicList
    }

    /**
     * Return a set of subscribers interested in topic.Returned list can contain null
     * references, its caller's responsibility to handle it, correct way to use returned
     * list to get reference of subscriber is like
     * for (subscriber in subscribers) subscriber?.handleDeletion() while improper way is
     * subscriber!!.handleDeletion()
     *
     * @param topic incoming message topic
     * @return list of interested subscribers interested in topic.
     */
    internal fun getSubscribers(topic: String): Set<WeakReference<MessageHandler>> {
        return topicSubscribersMap[topic] ?: Collections.emptySet<WeakReference<MessageHandler>>()
    }

    /**
     * Stores the timestamp and returns true only when the topic is known and the new timestamp is
     * strictly later. Equal or older values, and unknown topics, return false.
     */
    internal fun updateTimestamp(topic: String, timestamp: Long): Boolean {
        return topicQosTimestampMap[topic]
            ?.takeIf { timestamp > it.second }
            ?.let { value ->
                topicQosTimestampMap[topic] = value.first to timestamp
            } != null
    }

    internal fun dumpState(log: (String) -> Unit) {
        for ((key, value) in topicQosTimestampMap) {
            log("topic: $key qos: ${value.first} timestamp: ${value.second}")
        }
        for ((key, value) in topicSubscribersMap) {
            log("subscribers for topic $key: $value")
        }
        for ((key, value) in subscriberTopicsMap) {
            log("topics for subscriber $key: $value")
        }
    }

    /**
     * Only StatefulMessageHandler subscribers can count as active; any other handler type is
     * ignored.
     */
    fun hasActiveSubscriber(): Boolean {
        for (sub in subscriberTopicsMap.keys) {
            if (sub is StatefulMessageHandler && sub.isActive()) {
                return true
            }
        }
        return false
    }
}
