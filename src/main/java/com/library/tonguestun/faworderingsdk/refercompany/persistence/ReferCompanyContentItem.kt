/*
 * Gson model for one content entry of the refer screen, holding a title and an image string.
 * Setters are private, so only deserialization fills them.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyContentItem {
    @SerializedName("title")
    @Expose
    var title: String? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set
}
