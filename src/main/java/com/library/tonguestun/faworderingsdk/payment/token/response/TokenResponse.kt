/*
 * Top-level token payload; reach the token through data, then attributes.
 */
package com.library.tonguestun.faworderingsdk.payment.token.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenResponse {

    @SerializedName("data")
    @Expose
    var data: TokenData? = null
        private set
}
