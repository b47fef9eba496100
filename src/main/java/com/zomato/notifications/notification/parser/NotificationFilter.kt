/*
 * A payload test; any match makes NotificationProcessor skip show or cancel.
 */
package com.zomato.notifications.notification.parser

import com.zomato.notifications.notification.data.NotificationPayload

interface NotificationFilter {
    fun matches(payload: NotificationPayload): Boolean
}
