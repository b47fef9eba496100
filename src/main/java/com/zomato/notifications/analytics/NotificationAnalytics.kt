/*
 * Sends one-off notification analytics events. Each event is an EventRequest with a fixed event
 * name, plus a category and action when there are numbers or ids to report. Most methods hand the
 * finished request to JumboTracker.logEventDefault, while the two channel-id methods call send()
 * on the builder instead. The object keeps no state, so the methods can be called in any order.
 */
package com.zomato.notifications.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

class NotificationAnalytics {
    companion object Tracker {
        /**
         * The exit code is sent as its decimal text in the category field, so 1 becomes "1".
         */
        fun logFcmServiceDestroyed(exitCode: Int) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("FCMServiceDestroyed")
                    .setCategory(exitCode.toString())
                    .build()
            )
        }

        fun logOldNotificationPayloadReceived() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("OldNotificationPayloadReceived")
                    .build()
            )
        }

        fun logAddDeviceCallStarted() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("AddDeviceCallStarted")
                    .build()
            )
        }

        fun logAddDeviceCallSuccess() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("AddDeviceCallSuccess")
                    .build()
            )
        }

        fun logAddDeviceCallFailure() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("AddDeviceCallFailure")
                    .build()
            )
        }

        fun logAppUpdateBroadcast() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("AppUpdateBroadcast")
                    .build()
            )
        }

        /**
         * The payload type goes in the category and the id in the action. A null id is sent as an
         * empty action rather than left out.
         */
        fun logInvalidNotificationPayload(type: Int, id: String?) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName("InvalidNotificationPayloadReceived")
                    .setCategory(type.toString())
                    .setAction(id ?: "")
                    .build()
            )
        }

        // finished on the builder itself instead of going through JumboTracker
        fun logChannelIdNotAssigned(type: Int, id: String?) {
            EventRequest.builder()
                .setEventName("ChannelIdNotAssigned")
                .setCategory(type.toString())
                .setAction(id ?: "")
                .send()
        }

        /**
         * Both values are non-null here, so the channel id and the track id are passed through
         * exactly as given.
         */
        fun logUnregisteredChannelId(channelId: String, trackId: String) {
            EventRequest.builder()
                .setEventName("UnregisteredNotificationChannelId")
                .setCategory(channelId)
                .setAction(trackId)
                .send()
        }
    }
}
