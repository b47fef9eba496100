/*
 * Gson model of an optional message text and deeplink string, each null when its key is missing.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MessageDeeplinkData(
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null
)
