/*
 * Callback that receives an incoming message as a topic and its text payload.
 */
package com.zomato.mqtt

interface MessageHandler {
    fun onMessage(topic: String, message: String)
}
