/*
 * Carries a counter's live state: title, tint and type strings, plus an optional timer and a
 * progress bar bound.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveStatus{
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("tint")
    @Expose
    var tint: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    /**
     * The timer and the progress bar are each null when the response omits them.
     */
    @SerializedName("timer")
    @Expose
    var timer:Timer2? = null
    @SerializedName("progress_bar")
    @Expose
    var progressBar:ProgressBar2? = null
}
