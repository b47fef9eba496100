/*
 * Holds a single process-wide notification setup that initialize creates, and exposes it through
 * companion functions. Initialization keeps the application context, the host config and a channel
 * controller, and creates channels at once. Later payloads are parsed and passed to a lazily built
 * processor. Calls that use the nullable instance do nothing or return null before initialization.
 */
package com.zomato.notifications

import android.content.Context
import com.zomato.notifications.notification.channels.ChannelController
import com.zomato.notifications.notification.channels.ChannelManager
import com.zomato.notifications.notification.channels.ChannelProvider
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationDisplayer
import com.zomato.notifications.notification.parser.NotificationProcessor
import com.zomato.notifications.services.track.NotificationTrackingJobs
import java.lang.reflect.Type

class NotificationManager2 private constructor(
    private val appContext: Context,
    private val config: NotificationConfig,
    private val channelManager: ChannelController
) {
    /**
     * Built on first access by combining a displayer for the config with the channel manager's
     * checker.
     */
    private val notificationController: NotificationProcessor by lazy {
        NotificationProcessor(NotificationDisplayer(appContext, config), channelManager.getChecker())
    }

    companion object {
        private var instance: NotificationManager2? = null

        private val DEFAULT_REFRESH_INTERVAL: Int = instance?.config?.getRefreshInterval() ?: 86400000

        @JvmStatic
        fun initialize(
            context: Context,
            notificationsConfig: NotificationConfig,
            notificationChannelProvider: ChannelProvider
        ) {
            initializeWithManager(
                context,
                notificationsConfig,
                ChannelManager(
                    context,
                    notificationChannelProvider,
                    notificationsConfig
                )
            )
        }

        fun initializeWithManager(
            context: Context,
            notificationsConfig: NotificationConfig,
            notificationChannelManager: ChannelController
        ) {
            // Only the application context is retained, so an Activity passed here is not kept
            // alive by the singleton.
            val appContext = context.applicationContext
            // Calling again replaces the previous instance and its processor, and creates channels
            // for the new controller.
            instance = NotificationManager2(
                appContext,
                notificationsConfig,
                notificationChannelManager
            )
            instance?.channelManager?.createChannels()
        }

        fun handlePayload(notificationPayload: Map<String, String>) {
            // The raw key-value map is turned into a NotificationPayload by its builder before
            // processing; with no instance the map is dropped.
            instance?.notificationController?.process(
                NotificationPayload.Companion
                    .Builder(
                        notificationPayload
                    ).build()
            )
        }

        fun startTracking(context: Context) {
            NotificationTrackingJobs.schedule(context)
        }

        fun refreshChannels() {
            instance?.channelManager?.recreateChannels()
        }

        fun handleAction(
            context: Context,
            action: NotificationAction
        ) {
            instance?.config?.handleAction(context, action)
        }

        fun updatePushToken(token: String) {
            instance?.config?.setPushToken(token)
        }

        fun refreshDeviceIfNeeded() {
            // Uses the config's interval when initialized, else the one-day default; when
            // uninitialized, the work is enqueued with a null context, which enqueueAddDeviceWork
            // ignores.
            val refreshDue =
                instance?.config?.getRefreshInterval()?.let { GcmTokenRefresher.isRefreshDue(it) }
                    ?: GcmTokenRefresher.isRefreshDueByDefault()
            if (refreshDue) {
                GcmTokenRefresher.enqueueAddDeviceWork(instance?.appContext)
            }
        }

        fun updateLimit(topN: Int) {
            instance?.notificationController?.dispatcher?.cancel(topN)
        }

        fun getPayloadType(action: String): Type? {
            return instance?.config?.getPayloadType(action)
        }
    }
}
