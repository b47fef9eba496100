/*
 * Gson model for a tab's form: a title, a subtitle read from sub_title, and the ReferCompanyField
 * list to show. All three are filled only by deserialization, since their setters are private.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyFormSection {
    @SerializedName("title")
    @Expose
    var title: String? = null
        private set
    @SerializedName("sub_title")
    @Expose
    var subTitle: String? = null
        private set
    @SerializedName("fields")
    @Expose
    var fields: List<ReferCompanyField>? = null
        private set
}
