/*
 * Exposes the broker URL, the client id and a secure flag that an MQTT client connects with.
 */
package com.zomato.mqtt

interface ClientConfig {
    val isSecure: Boolean
    val clientId: String
    val brokerUrl: String
}
