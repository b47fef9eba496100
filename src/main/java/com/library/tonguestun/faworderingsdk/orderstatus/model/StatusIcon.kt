/*
 * Points to an icon image and says whether it is animated.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusIcon {
    @SerializedName("url")
    @Expose
    var url: String? = null

    /**
     * Defaults to false, so an absent key means the icon is not animated.
     */
    @SerializedName("animation")
    @Expose
    var animation: Boolean = false

}
