/*
 * Holds MQTT login data, copying the password string into a CharArray once at construction.
 */
package com.zomato.mqtt

class Credentials(
        val username: String,
        password: String,
        val keepAlive: Int
) {

    val password: CharArray = password.toCharArray()
}
