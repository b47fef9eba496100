/*
 * Supplies, as one iterator, the filters NotificationProcessor checks before acting.
 */
package com.zomato.notifications.notification.parser

interface NotificationFilterProvider {
    val filters: Iterator<NotificationFilter>
}
