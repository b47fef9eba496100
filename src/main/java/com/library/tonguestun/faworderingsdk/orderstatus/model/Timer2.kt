/*
 * Describes a live timer: a time value, whether it counts up, and tint and type strings.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Timer2{
    /**
     * A missing time leaves 0, and a missing is_increasing leaves false.
     */
    @SerializedName("time")
    @Expose
    var time:Int = 0
    @SerializedName("is_increasing")
    @Expose
    var isIncreasing:Boolean = false
    @SerializedName("tint")
    @Expose
    var tint: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
}
