/*
 * Pairs display text with tint and type strings, used by status lines and cancelled labels in the
 * order models.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StyledText {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("tint")
    @Expose
    var tint: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null
}
