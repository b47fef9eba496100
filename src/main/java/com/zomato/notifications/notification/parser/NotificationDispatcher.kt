/*
 * Contract for posting and cancelling notifications and recording whether a tracked one was shown,
 * plus the filters checked before acting.
 */
package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.data.NotificationPayload

interface NotificationDispatcher : NotificationFilterProvider {
    fun show(notificationPayload: NotificationPayload)
    fun cancel(id: Int)
    fun trackDisplayed(trackId: String, activeTracking: Boolean, displayed: Boolean)
}
