/*
 * Gson fills the text, short text and colour, and each getter returns an empty string in place of
 * null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextObject : Serializable {
    @Expose
    @SerializedName("text")
    var text: String? = null
        get() = field ?: ""

    @Expose
    @SerializedName("short_text")
    var shortText: String? = null
        get() = field ?: ""
        /**
         * Kotlin callers outside the class cannot set it, so only Gson's reflective field writes
         * fill it.
         */
        private set

    @Expose
    @SerializedName("color")
    var color: String? = null
        get() = field ?: ""
}
