/*
 * Registers the app's notification channels with Android and answers whether a given channel can
 * show notifications. createChannels turns each AppNotificationChannel from the provider into a
 * platform NotificationChannel, takes its sound and vibration from the config, and registers all
 * of them in one batch. isRegistered queries the platform for a single id. The class acts as both
 * its own controller and its own checker.
 */
package com.zomato.notifications.notification.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.zomato.notifications.NotificationConfig

class ChannelManager(private val appContext: Context,
                     private val notificationChannelProvider: ChannelProvider,
                     private val notificationsConfig: NotificationConfig)
    : ChannelChecker, ChannelController {

    override fun createChannels() {
        // Channels exist only from API 26 (Android O), so on older devices this method does
        // nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val channels:ArrayList<NotificationChannel> = ArrayList()

            val  defaultAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()

            notificationChannelProvider.getChannels().forEach {
                val importance:Int =  when(it.importance){
                    AppNotificationChannel.Importance.IMPORTANCE_MIN -> NotificationManager.IMPORTANCE_MIN
                    AppNotificationChannel.Importance.IMPORTANCE_LOW -> NotificationManager.IMPORTANCE_LOW
                    AppNotificationChannel.Importance.IMPORTANCE_DEFAULT -> NotificationManager.IMPORTANCE_DEFAULT
                    AppNotificationChannel.Importance.IMPORTANCE_HIGH -> NotificationManager.IMPORTANCE_HIGH
                }
                val channel = NotificationChannel(it.id,it.name,importance).apply {
                    description = it.description
                    // Sound and vibration are set only when the config returns a value for this
                    // channel id; otherwise the platform defaults stay in place.
                    notificationsConfig.getSoundUri(it.id)?.let{ uri -> setSound(uri,defaultAttributes) }
                    notificationsConfig.getVibrationPattern(it.id)?.let { pattern -> vibrationPattern = pattern }
                }
                channels.add(channel)
            }

            val notificationManager = appContext.getSystemService(NotificationManager::class.java)
            // All channels are registered in a single call. If the system service is null, no
            // channel is created and no error is raised.
            notificationManager?.createNotificationChannels(channels)
        }
    }

    override fun recreateChannels(){
        createChannels()
    }

    override fun getDefaultChannelId(): String {
        return notificationChannelProvider.getDefaultChannel().id
    }

    @Throws(ChannelNotRegisteredException::class)
    override fun isRegistered(id: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = appContext.getSystemService(NotificationManager::class.java)
            val channel = notificationManager?.getNotificationChannel(id)
                ?: throw ChannelNotRegisteredException(id)
            // A channel the user has switched off has IMPORTANCE_NONE and counts as not
            // registered. A channel that is missing altogether throws instead of returning false.
            channel.importance != NotificationManager.IMPORTANCE_NONE
        } else NotificationManagerCompat.from(appContext).areNotificationsEnabled() // no channels before O, only the app-wide switch
    }

    override fun getChecker(): ChannelChecker {
        return this
    }
}
