package com.zomato.notifications.actiontypes

import com.zomato.notifications.NotificationManager2
import java.lang.reflect.Type

/**
 * The type that an action field of a payload (click_action, secondary_click_action...) is read
 * as, as the app's notification config says; null when the app has none.
 */
fun resolveType(field: String): Type? = NotificationManager2.getPayloadType(field)
