/*
 * Turns a push message's string map into a notification payload, and can also copy an existing
 * payload into a builder whose channel id can be replaced. Builder reads known keys from the map,
 * parses action_buttons into three NotificationAction values and notif_extra_data into a string
 * map, and build() passes all of it to the private constructor. A payload keeps the source map as
 * rawData. After building, only action and processed can change.
 */
package com.zomato.notifications.notification.data

import android.text.TextUtils
import com.zomato.commons.network.ResponseParser
import com.zomato.notifications.analytics.JsonMapConverter

class NotificationPayload private constructor(
        val notificationId: Int,
        val channelId: String,
        val title: String?,
        val subtext: String?,
        val command: String?,
        val deeplink: String?,
        val message: String?,
        var action: String?,
        val trackId: String?,
        val thumb: String?,
        val imageUrl: String?,
        val activeTracking: Boolean,
        val extraData: Map<String, String>?,
        val rawData: Map<String, String>,
        val primaryAction:NotificationAction?,
        val secondaryAction:NotificationAction?,
        val tertiaryAction:NotificationAction?
) {

    /**
     * Starts false on every built payload, copies included, because Builder has no field for it.
     */
    var processed  = false

    enum class Command(val command: String) {
        PUSH("push"), POP("pop"), SILENT("silent"), NONE("");

        companion object {
            // matches case-insensitively; anything unknown becomes NONE
            @JvmStatic
            operator fun get(string: String?): Command {
                // Callers write Command[text]. For example, "PUSH" and "push" both give PUSH, and
                // null gives NONE.
                for (type in values()) {
                    if (type.command.equals(string, true)) {
                        return type
                    }
                }
                return NONE
            }
        }
    }

    companion object {
        /**
         * The primary constructor is private, so a Builder can be made only from a push data map
         * or from an existing payload.
         */
        class Builder private constructor(private val notificationId: Int, private var channelId: String?) {
            private var title: String? = null
            private var command: String? = Command.NONE.command
            private var deeplink: String? = null
            private var subtext: String? = null
            private var message: String? = null
            private var action: String? = null
            private var trackId: String? = null
            private var thumb: String? = null
            private var imageUrl: String? = null
            private var activeTracking = false
            private var extraData: Map<String, String>? = null
            /**
             * Stays empty unless the map constructor replaces it with the whole source map, so a
             * copied payload keeps an empty map.
             */
            private var rawData: Map<String, String> = HashMap()
            private var primaryAction: NotificationAction? = null
            private var secondaryAction: NotificationAction? = null
            private var tertiaryAction: NotificationAction? = null

            /**
             * The notification id is the String hashCode of the notification_id value: for
             * example, "7" becomes 55. A missing id becomes 0.
             */
            private constructor(notificationId: String?,channelId: String?) :
                    this(notificationId?.hashCode() ?: 0, channelId) {
            }

            constructor(map: Map<String, String>) :
                    this(map["notification_id"], map["channel_id"]) {
                title = map["title"]
                message = map["message"]
                deeplink = map["deeplink"]
                subtext = map["subtext"]
                action = map["action"]
                trackId = map["track_id"]
                thumb = map["thumb"]
                imageUrl = map["image_url"]
                command = if (map["command"] == null) Command.NONE.command else map["command"]

                // The action_buttons JSON text is parsed with ResponseParser's Gson. When the key
                // is absent, fromJson of a null string gives null and all three actions stay null.
                val actionButtons = ResponseParser.getGson().fromJson(map["action_buttons"],NotificationActionList::class.java)
                primaryAction = actionButtons?.primaryButton
                secondaryAction = actionButtons?.secondaryButton
                tertiaryAction = actionButtons?.tertiaryButton

                activeTracking = try {
                    // Only a value that parses to 1 turns tracking on. "1" gives true; "0" or a
                    // missing key gives false; non-numeric text such as "yes" falls to the catch
                    // and also gives false.
                    map["active_tracking"]?.toInt() == 1
                } catch (e: NumberFormatException) {
                    false
                }
                // Extra data is parsed only when the value is non-empty. Malformed JSON leaves
                // extraData null through JsonMapConverter.
                if(!TextUtils.isEmpty(map["notif_extra_data"])){
                    extraData = JsonMapConverter.Serializer.fromJson(map["notif_extra_data"]!!)
                }
                rawData = map
            }

            /**
             * Copies every field except rawData, which stays empty. The channel id can then be
             * replaced with setChannelId before calling build.
             */
            constructor(notificationPayload: NotificationPayload): this(notificationPayload.notificationId, notificationPayload.channelId){
                title = notificationPayload.title
                subtext = notificationPayload.subtext
                message = notificationPayload.message
                deeplink = notificationPayload.deeplink
                action = notificationPayload.action
                trackId = notificationPayload.trackId
                thumb = notificationPayload.thumb
                imageUrl = notificationPayload.imageUrl
                command = notificationPayload.command
                activeTracking = notificationPayload.activeTracking
                extraData = notificationPayload.extraData
                primaryAction = notificationPayload.primaryAction
                secondaryAction = notificationPayload.secondaryAction
                tertiaryAction = notificationPayload.tertiaryAction
            }

            fun setChannelId(channelId: String): Builder {
                this.channelId = channelId
                return this
            }

            /**
             * A null channel id, such as one from a map with no channel_id, is built as an empty
             * string.
             */
            fun build(): NotificationPayload {
                return NotificationPayload(
                        notificationId,
                        channelId ?: "",
                        title,
                        subtext,
                        command,
                        deeplink,
                        message,
                        action,
                        trackId,
                        thumb,
                        imageUrl,
                        activeTracking,
                        extraData,
                        rawData,
                        primaryAction, secondaryAction, tertiaryAction
                )
            }
        }
    }
}
