package com.zomato.notifications.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest

class NotificationAnalytics {
    companion object Tracker {
        /**
         * Records the exit code as the event category, so it arrives as its decimal string.
         */
        fun logFcmServiceDestroyed(exitCode: Int) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("FCMServiceDestroyed")
                    .category(exitCode.toString())
                    .build()
            )
        }

        fun logOldNotificationPayloadReceived() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("OldNotificationPayloadReceived")
                    .build()
            )
        }

        fun logAddDeviceCallStarted() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("AddDeviceCallStarted")
                    .build()
            )
        }

        fun logAddDeviceCallSuccess() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("AddDeviceCallSuccess")
                    .build()
            )
        }

        fun logAddDeviceCallFailure() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("AddDeviceCallFailure")
                    .build()
            )
        }

        fun logAppUpdateBroadcast() {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("AppUpdateBroadcast")
                    .build()
            )
        }

        /**
         * A null id is sent as an empty action, so events without an id still share one shape.
         */
        fun logInvalidNotificationPayload(type: Int, id: String?) {
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .eventName("InvalidNotificationPayloadReceived")
                    .category(type.toString())
                    .action(id ?: "")
                    .build()
            )
        }

        // finished on the builder itself instead of going through JumboTracker
        fun logChannelIdNotAssigned(type: Int, id: String?) {
            EventRequest.builder()
                .eventName("ChannelIdNotAssigned")
                .category(type.toString())
                .action(id ?: "")
                .track()
        }

        /**
         * Channel id goes in the category and track id in the action, so reports can group by
         * channel.
         */
        fun logUnregisteredChannelId(channelId: String, trackId: String) {
            EventRequest.builder()
                .eventName("UnregisteredNotificationChannelId")
                .category(channelId)
                .action(trackId)
                .track()
        }
    }
}
