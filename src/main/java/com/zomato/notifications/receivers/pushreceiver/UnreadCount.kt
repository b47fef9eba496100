package com.zomato.notifications.receivers.pushreceiver

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The server's count of the user's unread notifications.
 */
class UnreadCount {
    /**
     * Null when the response has no count field.
     */
    @SerializedName("count")
    @Expose
    val count: Int? = null
}
