/*
 * Checks whether a channel id is usable and names the default channel.
 */
package com.zomato.notifications.notification.channels

interface ChannelChecker {
    @Throws(ChannelNotRegisteredException::class)
    fun isRegistered(id: String) : Boolean
    fun getDefaultChannelId():String
}
