/*
 * Keeps one shared ZMqttClient, built lazily with this package's config provider and event logger.
 */
package com.zomato.ui.android.mqtt

import android.content.Context
import com.zomato.mqtt.ZMqttClient

class MqttClientHolder {

    companion object MqttClientFactory {
        @Volatile
        private var client: ZMqttClient? = null

        fun getOrCreateClient(context: Context): ZMqttClient {
            // The volatile field is read once without a lock and checked again inside it. Only the
            // first caller's context builds the client, and later contexts are ignored.
            val client = client
            return if (client == null) {
                synchronized(this) {
                    val secondCall = MqttClientHolder.client
                    if (secondCall == null) {
                        createClient(context).also { MqttClientHolder.client = it }
                    } else secondCall
                }
            } else client
        }

        private fun createClient(context: Context): ZMqttClient {
            return ZMqttClient(context, MqttConfigProvider(), MqttEventLogger())
        }
    }
}
