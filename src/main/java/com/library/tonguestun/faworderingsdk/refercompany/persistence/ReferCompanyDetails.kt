/*
 * Gson model for the refer screen's data block: a heading, an image string and a list of
 * ReferCompanyContentItem entries. Each stays null when its key is missing from the JSON.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyDetails {
    @SerializedName("heading")
    @Expose
    var heading: String? = null
        private set

    @SerializedName("image")
    @Expose
    var image: String? = null
        private set

    @SerializedName("content")
    @Expose
    var content: List<ReferCompanyContentItem>? = null
        private set
}
