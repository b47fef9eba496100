/*
 * Sets up notification channels and hands out a checker for them.
 */
package com.zomato.notifications.notification.channels

interface ChannelController {
    fun getChecker():ChannelChecker
    fun createChannels()
    fun recreateChannels()
}
