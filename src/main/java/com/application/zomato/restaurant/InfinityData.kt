/*
 * Holds a Java-serializable set of optional display fields read by Gson: an image string, four
 * TextData blocks, a footer string and a deeplink.
 */
package com.application.zomato.restaurant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Every property starts as null and has a private setter, so values arrive through Gson's
 * reflective field writes rather than from callers.
 */
class InfinityData : Serializable {
    @SerializedName("image")
    @Expose
    var image: String? = null
        private set

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("left_detail_text")
    @Expose
    var leftDetailText: TextData? = null
        private set

    @SerializedName("right_detail_text")
    @Expose
    var rightDetailText: TextData? = null
        private set

    @SerializedName("footer_text")
    @Expose
    var footerText: String? = null
        private set

    @SerializedName("deeplink")
    @Expose
    var deepLink: String? = null
        private set
}
