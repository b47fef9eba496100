/*
 * Gson model for one tab of the refer screen, pairing the tab_name label with the
 * ReferCompanyFormSection shown under it.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyTab {
    @SerializedName("tab_name")
    @Expose
    var tabName: String? = null
        private set

    @SerializedName("form")
    @Expose
    var form: ReferCompanyFormSection? = null
        private set
}
