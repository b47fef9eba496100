/*
 * Gson model for one form field: its type, label, key, mandatory flag, tags and current value.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferCompanyField {
    @SerializedName("type")
    @Expose
    var type: String? = null
        private set

    @SerializedName("label")
    @Expose
    var label: String? = null
        private set

    @SerializedName("key")
    @Expose
    var key: String? = null
        private set

    /**
     * Stays false when the JSON lacks is_mandatory.
     */
    @SerializedName("is_mandatory")
    @Expose
    var mandatory: Boolean = false
        private set

    /**
     * value is the only property with a public setter, so the form can store user input here.
     * ReferCompanyRepository.buildRequestFields reads it on submit.
     */
    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("tags")
    @Expose
    var tags: List<String>? = null
        private set
}
