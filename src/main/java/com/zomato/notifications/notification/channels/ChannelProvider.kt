/*
 * Supplies the channel definitions to register and the default channel.
 */
package com.zomato.notifications.notification.channels

interface ChannelProvider {
    fun getChannels():List<AppNotificationChannel>
    fun getDefaultChannel():AppNotificationChannel
}
