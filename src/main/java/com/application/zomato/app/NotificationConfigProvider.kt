/*
 * Supplies the app-specific settings that the notifications library reads through
 * NotificationConfig: sound URIs, vibration, icons, launch intents, Gson payload types, push-token
 * forwarding and delivery tracking. Incoming payloads are passed to the library as a fixed chain
 * of NotificationFilter objects, built once when the class is constructed and exposed through
 * filters in list order. Most filters first skip payloads already marked processed, then hand the
 * payload to OrderSDK, CleverTap or a local broadcast. Tapped actions come back through
 * handleAction, which routes ActionItemData to UiKitActionRouter.
 */
package com.application.zomato.app

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.routers.DeepLinkRouter
import com.appsflyer.AppsFlyerLib
import com.google.gson.reflect.TypeToken
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toBundle
import com.zomato.notifications.NotificationConfig
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter
import com.zomato.ui.lib.data.action.ActionItemData
import java.lang.reflect.Type

class NotificationConfigProvider(val context: Context) : NotificationConfig {

    companion object

    /**
     * Gson needs a TypeToken subclass to capture the generic ActionItemData type at runtime;
     * getPayloadType hands out its type.
     */
    internal class ActionItemTypeToken : TypeToken<ActionItemData>()

    override fun getSoundUri(soundChannelId: String): Uri? {
        when (soundChannelId) {
            "alerts_sound" -> return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.resources.getResourcePackageName(R.raw.zum_notification_sound))
                .appendPath(context.resources.getResourceTypeName(R.raw.zum_notification_sound))
                .appendPath(context.resources.getResourceEntryName(R.raw.zum_notification_sound))
                .build()
            "alerts_extended_sound" -> return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(
                    context.resources.getResourcePackageName(R.raw.zum_notification_sound_extended)
                )
                .appendPath(
                    context.resources.getResourceTypeName(R.raw.zum_notification_sound_extended)
                )
                .appendPath(
                    context.resources.getResourceEntryName(R.raw.zum_notification_sound_extended)
                )
                .build()
            else -> return null
        }

    }

    /**
     * The localized app name doubles as the default notification channel id.
     */
    override fun getDefaultChannelId(): String = ResourceUtils.getString(R.string.app_name)

    /**
     * Only the extended-sound channel vibrates with a custom pattern; every other channel gets
     * null.
     */
    override fun getVibrationPattern(soundChannelId: String): LongArray? {
        return when (soundChannelId) {
            "alerts_extended_sound" -> vibrationPattern
            else -> null
        }
    }

    /**
     * In Android's wait/vibrate/pause form: start at once, vibrate 2000 ms, then pause 1000 ms.
     */
    private var vibrationPattern = longArrayOf(0, 2000, 1000)

    /**
     * Each read returns a fresh iterator over the same list, so the filters are reused across
     * payloads.
     */
    override val filters: Iterator<NotificationFilter>
        get() = parsers.iterator()

    /**
     * List order is the order the filters are iterated: order, telecom, CleverTap, order status,
     * then the broadcast filter last.
     */
    private val parsers = listOf<NotificationFilter>(
        createOrderParser(),
        createTelecomParser(),
        createCleverTapParser(),
        createOrderStatusParser(),
        createGcmBroadcastParser()
    )

    /**
     * Primary and secondary actions run in that order, each only if present; non-ActionItemData
     * actions are ignored by performAction.
     */
    override fun handleAction(context: Context, action: NotificationAction) {
        val primaryAction = action.primaryAction
        if (primaryAction != null) {
            performAction(context, primaryAction)
        }
        val secondaryAction = action.secondaryAction
        if (secondaryAction != null) {
            performAction(context, secondaryAction)
        }
        // Collapse the notification shade once an action has been handled
        if (AppLifecycleTracker.getCurrentContext() != null) {
            val dismissNotificationIntent =
                Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.sendBroadcast(dismissNotificationIntent)
        }
    }

    private fun performAction(context: Context, action: Any) {
        if (action is ActionItemData) {
            UiKitActionRouter.handleActionItem(context, action)
        }
    }

    /**
     * Returns R.color.z_red when the payload carries any of the three click actions, otherwise -1.
     */
    override fun getSmallIconRes(payload: NotificationPayload): Int {
        return if (hasClickActions(payload))
            R.color.z_red
        else
            -1
    }

    override fun getLargeIconRes(payload: NotificationPayload): Int {
        return R.drawable.notification_icon
    }

    override fun getMaxNotifications(): Int  = R.mipmap.ic_launcher

    /**
     * True if at least one of primary, secondary or tertiary action is set.
     */
    private fun hasClickActions(payload: NotificationPayload): Boolean {
        return (payload.primaryAction != null
                || payload.secondaryAction != null
                || payload.tertiaryAction != null)
    }

    /**
     * Logs a receipt event whose action is the track id and whose label records whether the
     * notification was shown.
     */
    override fun setFlag(trackId: String, deliveryHandled: Boolean) {

        EventRequest.builder()
            .setCategory("ConsumerPushNotification")
            .setEventName("PushNotificationReceived")
            .setAction(trackId)
            .setLabel(if (deliveryHandled) "NotificationDisplayed" else "NotificationNotDisplayed")
            .send()
        // Forces the Jumbo queue to sync now, so the receipt event is sent promptly.
        JumboTracker.scheduleSyncNow()
    }

    override fun getLaunchIntent(uri: String?): Intent? {
        val bundle = Bundle()
        var deeplink = uri
        // Only null is replaced by the fallback deeplink; an empty string is passed through
        // unchanged.
        if (uri == null) {
            deeplink = "exampleapp://"
        }
        bundle.putString("uri", deeplink)
        // The zpush extra tells DeepLinkRouter the launch came from a push.
        bundle.putBoolean("zpush", true)
        val intent = Intent(context, DeepLinkRouter::class.java)
        intent.putExtras(bundle)
        return intent
    }

    /**
     * Both click-action keys deserialize into ActionItemData; any other key returns null.
     */
    override fun getPayloadType(action: String): Type?{
        return when(action){
            "click_action","secondary_click_action" -> ActionItemTypeToken().type
            else -> null
        }
    }

    override fun getRefreshInterval(): Int {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits comfortably in an Int.
        return 24 * 60 * 60 * 1000
    }

    /**
     * Forwards the new token to CleverTap for push delivery and to AppsFlyer for uninstall
     * tracking.
     */
    override fun setPushToken(token: String) {
        CleverTapHelper.pushFcmRegistrationId(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    private fun createOrderParser(): NotificationFilter {
        return object : NotificationFilter {
            override fun matches(parsedPayload: NotificationPayload): Boolean {

                if (parsedPayload.processed) {
                    return false
                }

                // The match result is whatever OrderSDK reports about handling the payload.
                return OrderSDK.getInstance().handleNotification(
                    context,
                    parsedPayload
                )
            }
        }
    }

    private fun createOrderStatusParser(): NotificationFilter {
        return object : NotificationFilter {
            override fun matches(parsedPayload: NotificationPayload): Boolean {

                if (parsedPayload.processed) {
                    return false
                }

                val paramsMap = parsedPayload.extraData
                // With no extraData, both values are null and the filter does not match.
                val tabId = paramsMap?.get("tab_id") as String?
                val status = paramsMap?.get("status") as String?
                // Matches only when both values are present and the SDK did not handle the update
                val isUnhandled = (!TextUtils.isEmpty(tabId)
                        && !TextUtils.isEmpty(status) &&
                        !OrderSDK.getInstance().sendTabBroadcast(context, tabId, status))

                return isUnhandled
            }
        }
    }

    private fun createGcmBroadcastParser(): NotificationFilter {
        return object : NotificationFilter {
            override fun matches(parsedPayload: NotificationPayload): Boolean {

                if (parsedPayload.processed) {
                    return false
                }

                // This filter always returns false. Its only effect is a local broadcast telling
                // in-app listeners that a push arrived, and other filters still get their turn.
                val intent = Intent("gcm-push-notification")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                return false
            }
        }
    }

    private fun createTelecomParser(): NotificationFilter {
        return object : NotificationFilter {
            override fun matches(parsedPayload: NotificationPayload): Boolean {

                if (parsedPayload.processed) {
                    return false
                }

                val paramsMap = parsedPayload.extraData
                val tabId = paramsMap?.get("tab_id") as String?
                val telecomId = paramsMap?.get("telecom_id") as String?
                val fcmData = paramsMap?.get("fcm_data") as String?

                return if ((TextUtils.isEmpty(tabId) || TextUtils.isEmpty(telecomId) || TextUtils.isEmpty(
                        fcmData
                    ))
                ) {
                    false
                } else OrderSDK.getInstance().handleVoipPush(context,tabId, telecomId, fcmData)
            }
        }
    }

    private fun createCleverTapParser(): NotificationFilter {
        return object : NotificationFilter {
            override fun matches(parsedPayload: NotificationPayload): Boolean {

                // Unlike the other filters, this one does not check processed, so a CleverTap push
                // is handled even after an earlier filter marked it.
                val extrasBundle: Bundle = parsedPayload.rawData.toBundle()

                val isCleverTapPush =
                    CleverTapHelper.isCleverTapPush(extrasBundle)
                if (isCleverTapPush) {
                    // The delivery event is logged only when the "nm" extra is non-empty, but the
                    // notification is still rendered either way.
                    if (!TextUtils.isEmpty(extrasBundle.getString("nm"))) {
                        val event = OrderAnalyticsTracker.createCleverTapEvent(
                            "Notification_Delivered"
                        )
                            .addProperty(
                                "Campaign_ID",
                                extrasBundle.getString("wzrk_id")
                            )
                            .addProperty(
                                "Notification_Channel_Active",
                                isNotificationChannelEnabled(context, parsedPayload.channelId)
                            )
                            .addProperty(
                                "Campaign_Type",
                                if (extrasBundle.getBoolean("wzrk-pn"))
                                    "PUSH"
                                else
                                    ""
                            )
                            .addProperty(
                                "image",
                                extrasBundle.getString("wzrk-bp") != null
                            )
                        CleverTapHelper.pushEvent(event)
                    }
                    // CleverTap builds and shows the notification itself, and returning true
                    // claims the payload.
                    CleverTapHelper.createNotification(context, extrasBundle)
                    return true
                }
                return false
            }
        }
    }

    /**
     * On API 26 and above it checks the specific channel; on older versions, which have no
     * channels, it falls back to whether the app's notifications are enabled at all. Any exception
     * gives false.
     */
    fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(channelId)) {
                    return false
                }
                val notificationManager: NotificationManager? =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                val notificationChannel =
                    notificationManager?.getNotificationChannel(channelId)
                // A missing manager or an unknown channel counts as enabled; only a channel whose
                // importance is IMPORTANCE_NONE counts as disabled.
                return notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
            } else {
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                return notificationManagerCompat.areNotificationsEnabled()
            }
        } catch (e: Exception) {
            return false
        }
    }

}
