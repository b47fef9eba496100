/*
 * Holds share text, a link and a should_show flag, and joins the text with the link into one share
 * string.
 */
package com.zomato.ui.lib.data.video

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareData : Serializable {
    @Expose
    @SerializedName("text")
    val text: String? = null

    @Expose
    @SerializedName("link")
    val link: String? = null

    @Expose
    @SerializedName("should_show")
    val shouldShow: Int? = null

    /**
     * Text "Try" and link "x" give "Try x"; the result is null if either one is null or empty.
     */
    fun getSharableText(): String? {
        return if (TextUtils.isEmpty(link).not() && TextUtils.isEmpty(text).not()) {
            "$text $link"
        } else null
    }
}
