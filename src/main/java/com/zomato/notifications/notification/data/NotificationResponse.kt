/*
 * Reads a server reply's response.status and reports success only for the exact text "success". A
 * missing response or a missing status gives false.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class NotificationResponse {

    @SerializedName("response")
    @Expose
    private var response: ResponseStatus? = null

    fun isSuccess():Boolean{
        return response?.status.equals("success")
    }

    private class ResponseStatus {
        @SerializedName("status")
        @Expose
        var status: String? = null
    }
}
