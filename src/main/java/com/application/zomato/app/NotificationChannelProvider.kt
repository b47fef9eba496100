/*
 * Supplies the app's notification channels as ids paired with localized names. Four are marked
 * high importance, and the rest keep the constructor's default. getChannels builds one list of
 * nine channels, and getDefaultChannel returns the z_others channel, which is part of that list.
 */
package com.application.zomato.app

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.notifications.notification.channels.AppNotificationChannel
import com.zomato.notifications.notification.channels.ChannelProvider

class NotificationChannelProvider : ChannelProvider {

    companion object {

        private const val SOCIAL = "social"
    }

    /**
     * Each call builds new channel objects and reads their names from resources at that moment, so
     * a locale change is picked up on the next call.
     */
    override fun getChannels(): List<AppNotificationChannel> {
        return arrayListOf(
                createSocialChannel(),
                createOffersChannel(),
                createChatChannel(),
                createAlertsChannel(),
                createAlertsExtendedChannel(),
                createSubscriptionChannel(),
                createMediaUploadChannel(),
                getDefaultChannel(),
                createVoipCallChannel()
        )
    }

    /**
     * Also called from getChannels, so the fallback channel is always among the listed channels.
     */
    override fun getDefaultChannel(): AppNotificationChannel {
        return AppNotificationChannel("z_others", ResourceUtils.getString(R.string.notification_channel_others))
    }

    private fun createSocialChannel(): AppNotificationChannel {
        return AppNotificationChannel(SOCIAL, ResourceUtils.getString(R.string.notification_channel_social))
    }

    private fun createOffersChannel(): AppNotificationChannel {
        return AppNotificationChannel("offers", ResourceUtils.getString(R.string.notification_channel_offers))
    }

    /**
     * Chat, both alert channels and VoIP calls pass IMPORTANCE_HIGH; the other channels pass no
     * importance and get the constructor's default.
     */
    private fun createChatChannel(): AppNotificationChannel {
        return AppNotificationChannel("chat", ResourceUtils.getString(R.string.notification_channel_chat), AppNotificationChannel.Importance.IMPORTANCE_HIGH)
    }

    private fun createAlertsChannel(): AppNotificationChannel {
        return AppNotificationChannel("alerts_sound", ResourceUtils.getString(R.string.notification_channel_alerts), AppNotificationChannel.Importance.IMPORTANCE_HIGH)
    }

    private fun createAlertsExtendedChannel(): AppNotificationChannel {
        return AppNotificationChannel("alerts_extended_sound", ResourceUtils.getString(R.string.notification_channel_alerts_extended), AppNotificationChannel.Importance.IMPORTANCE_HIGH)
    }

    private fun createSubscriptionChannel(): AppNotificationChannel {
        return AppNotificationChannel("subscription", ResourceUtils.getString(R.string.subscriptions))
    }

    private fun createMediaUploadChannel(): AppNotificationChannel {
        return AppNotificationChannel("media_upload", ResourceUtils.getString(R.string.notification_channel_media_uploads))
    }

    private fun createVoipCallChannel(): AppNotificationChannel {
        return AppNotificationChannel("voip_call", ResourceUtils.getString(R.string.notification_channel_voip_call), AppNotificationChannel.Importance.IMPORTANCE_HIGH)
    }

}
