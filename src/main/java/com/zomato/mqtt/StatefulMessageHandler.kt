/*
 * MessageHandler that also exposes an isActive flag for callers to check.
 */
package com.zomato.mqtt

interface StatefulMessageHandler : MessageHandler {
    fun isActive(): Boolean
}
