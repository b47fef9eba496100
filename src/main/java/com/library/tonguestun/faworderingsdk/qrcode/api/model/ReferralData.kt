/*
 * Gson model of the referral payload. qr_code feeds QR generation, and share_text and app_link are
 * joined for sharing. The setters are private, so code outside the class cannot change the values.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferralData {
    @SerializedName("qr_code")
    @Expose
    var qrCode: String? = null
        private set

    @SerializedName("app_link")
    @Expose
    var appLink: String? = null
        private set

    @SerializedName("share_text")
    @Expose
    var shareText: String? = null
        private set
}
