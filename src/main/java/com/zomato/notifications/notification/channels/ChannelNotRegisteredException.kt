/*
 * Signals a channel id with no registered channel; the message names the id.
 */
package com.zomato.notifications.notification.channels

class ChannelNotRegisteredException (id:String):Exception("Channel with $id not found.")
