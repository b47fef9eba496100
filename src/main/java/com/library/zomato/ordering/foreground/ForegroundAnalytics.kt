/*
 * Turns each foreground tracking moment into one analytics event and sends it through
 * JumboTracker.logEventDefault, building a fresh EventRequest for every call. Arguments fill
 * category, action, label and value in that order, and methods with fewer arguments leave the
 * later slots unset. No state is kept, so the calls may come in any order.
 */
package com.library.zomato.ordering.foreground

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

/**
 * Analytics events of the foreground tracking service
 */
class ForegroundAnalytics {

    companion object {
        /**
         * handlePush calls this with the notification id, a push type of "order_push", "voip_push"
         * or "foreground_push", the intercept result as "true" or "false", and the extras text.
         */
        fun logNewPushReceived(
            notificationId: String,
            pushType: String,
            intercepted: String,
            extras: String,
        ) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundNewPushReceived")
                .setCategory(notificationId)
                .setAction(pushType)
                .setLabel(intercepted)
                .setValue(extras)
                .build()
        )

        /**
         * The entity id goes in the category, so this event can be matched with the stop and TTL
         * events for the same entity.
         */
        fun logServiceStarted(entityId: String) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceStarted")
                .setCategory(entityId)
                .build()
        )

        /**
         * The stop reason goes in the action slot.
         */
        fun logServiceStopped(
            entityId: String,
            reason: String,
        ) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceStopped")
                .setCategory(entityId)
                .setAction(reason)
                .build()
        )

        /**
         * The TTL is passed as a string, so callers convert it before calling.
         */
        fun logTtlExpired(
            entityId: String,
            ttl: String,
        ) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceTtlExpired")
                .setCategory(entityId)
                .setAction(ttl)
                .build()
        )

        /**
         * The created and destroyed events carry only a name, with no entity.
         */
        fun logServiceCreated() = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceCreated")
                .build()
        )

        fun logServiceDestroyed() = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceDestroyed")
                .build()
        )

        fun logVoipApiSuccess(entityId: String, response: String) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceVoipApiSuccess")
                .setCategory(entityId)
                .setAction(response)
                .build()
        )

        /**
         * This is the only entity event that fills all four slots, with headers in the label and
         * the tab id in the value.
         */
        fun logVoipApiFailure(
            entityId: String,
            response: String,
            headers: String,
            tabID: String,
        ) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceVoipApiFailure")
                .setCategory(entityId)
                .setAction(response)
                .setLabel(headers)
                .setValue(tabID)
                .build()
        )

        fun logDismissTapped(entityId: String) = JumboTracker.logEventDefault(
            EventRequest
                .builder()
                .setEventName("ForegroundServiceDismissTapped")
                .setCategory(entityId)
                .build()
        )
    }
}
