/*
 * Gson model for one button: optional text and type strings and an optional nested action
 * description.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo.models

import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("button_type") val buttonType: String? = null,
    @SerializedName("button_action") val buttonAction: ButtonActionData? = null
)
