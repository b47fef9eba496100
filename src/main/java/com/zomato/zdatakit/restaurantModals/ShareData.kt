/*
 * Gson model of share text, a link and a show flag. Only the class itself can change them.
 */
package com.zomato.zdatakit.restaurantModals

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareData : Serializable {

    @SerializedName("text")
    @Expose
    var text: String? = null
        private set

    @SerializedName("link")
    @Expose
    var link: String? = null
        private set

    @SerializedName("should_show")
    @Expose
    var shouldShow: Int? = null
        private set

    /**
     * Yields "text link" only when both are non-empty. Otherwise it yields null, so a link with
     * empty text gives null.
     */
    val sharableText: String?
        get() = if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(text)) "$text $link" else null

}
