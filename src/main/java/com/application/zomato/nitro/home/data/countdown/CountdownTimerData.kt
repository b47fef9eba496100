/*
 * Gson model for a countdown timer's colours, unit labels and times.
 */
package com.application.zomato.nitro.home.data.countdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson keeps the empty-string and 0 defaults when a key is missing from the JSON.
 */
class CountdownTimerData() {
    @SerializedName("digit_bg_color")
    @Expose
    val digitBgColor: String = ""

    @SerializedName("digit_text_color")
    @Expose
    val digitTextColor: String = ""

    @SerializedName("hr_text")
    @Expose
    val hrText: String = ""

    @SerializedName("min_text")
    @Expose
    val minText: String = ""

    @SerializedName("sec_text")
    @Expose
    val secText: String = ""

    @SerializedName("end_time")
    @Expose
    var endTime: Long = 0
        /**
         * Only deserialization fills this; Kotlin callers can read it but not assign it.
         */
        private set

    @SerializedName("current_time")
    @Expose
    var currentTime: Long = 0
        private set
}
