/*
 * Describes one Java-serializable notification action button: its title, its primary and secondary
 * click actions, and its tracking parameters.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.notifications.notification.parser.NotificationActionJsonDeserializer
import java.io.Serializable

/**
 * Gson reads this type through NotificationActionJsonDeserializer rather than through its own
 * field mapping.
 */
@JsonAdapter(NotificationActionJsonDeserializer::class)
data class NotificationAction(

        @SerializedName(TITLE) @Expose
        val title: String? = null,

        @SerializedName(PRIMARY_CLICK_ACTION) @Expose
        val primaryAction: Any? = null,

        @SerializedName(SECONDARY_CLICK_ACTION) @Expose
        val secondaryAction: Any? = null,

        @SerializedName(TRACK_PARAMS) @Expose
        val trackingParams: java.util.HashMap<String, String>? = null

) : Serializable{
    /**
     * NOTIF_ACTION is the only key here that is not tied to a field of this class.
     */
    companion object {
        const val TITLE = "text"
        const val TRACK_PARAMS = "track_params"
        const val NOTIF_ACTION = "notif_action"
        const val PRIMARY_CLICK_ACTION = "click_action"
        const val SECONDARY_CLICK_ACTION = "secondary_click_action"
    }
}
