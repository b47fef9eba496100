/*
 * Gson entry for one submitted field, serialized as an object with key and value. Both are
 * nullable, and the repository fills them from the form map's key and the field's value.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestBodyFieldData(
    @SerializedName("key")
    @Expose
    private val key: String? = null,
    @SerializedName("value")
    @Expose
    private val value: String? = null
)
