/*
 * Gson model for the refer endpoint's body. data holds the screen content, and metadata holds the
 * tabs with their forms, which publishTabs hands to tabsLiveData.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyResponse {
    @SerializedName("data")
    @Expose
    var data: ReferCompanyDetails? = null
        private set

    @SerializedName("metadata")
    @Expose
    var metadata: List<ReferCompanyTab>? = null
        private set
}
