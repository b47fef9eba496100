package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

/**
 * Action payload "share_ticket_zomaland": the text to share and a link sent after it; either may
 * be null.
 */
data class ShareActionData(
        @Expose
        @SerializedName("text")
        val text: String? = null,
        @Expose
        @SerializedName("url")
        val url: String? = null
) : ActionData
