/*
 * Gson model for a button's action: a required action type plus an optional deeplink and key.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo.models

import com.google.gson.annotations.SerializedName

data class ButtonActionData(
    @SerializedName("action_type") val actionType: String,
    @SerializedName("action_deeplink") val deeplink: String? = null,
    @SerializedName("action_key") val actionKey: String? = null
)
