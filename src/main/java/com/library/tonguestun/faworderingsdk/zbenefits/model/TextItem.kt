/*
 * Single text value used for both the message and the button in ActionMessages.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class TextItem {
    @SerializedName("text")
    val text: String? = null
}
