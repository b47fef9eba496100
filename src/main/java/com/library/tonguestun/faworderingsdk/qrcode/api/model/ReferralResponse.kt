/*
 * Gson envelope whose data field holds the ReferralData. data is null when the JSON lacks a data
 * key.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferralResponse {
    @SerializedName("data")
    @Expose
    var data: ReferralData? = null
        private set
}
