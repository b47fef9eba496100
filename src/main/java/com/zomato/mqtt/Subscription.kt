/*
 * Pairs a topic with a QoS; timestamp defaults to the current time in seconds, which Java callers
 * may also omit.
 */
package com.zomato.mqtt

class Subscription @JvmOverloads constructor(
        val topic: String,
        val qos: Int,
        val timestamp: Long = System.currentTimeMillis() / 1000
)
