/*
 * Body of the contact POST; Gson writes the three fields under the content, device_info and
 * order_id keys.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactRequest(
    @Expose
    @SerializedName("content")
    private val content: String?,
    @Expose
    @SerializedName("device_info")
    private val deviceInfo: String? = null,
    @Expose
    @SerializedName("order_id")
    private val orderId: String? = null
)
