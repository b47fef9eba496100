/*
 * Color reference read from JSON as a type and a tint string, both read-only outside Gson.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TextColorData {
    @SerializedName("type")
    @Expose
    var type: String? = null
        private set

    @SerializedName("tint")
    @Expose
    var tint: String? = null
        private set
}
