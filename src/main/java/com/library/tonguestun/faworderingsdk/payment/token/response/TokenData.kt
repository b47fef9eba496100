/*
 * Holds the attributes object nested under the token response's data field.
 */
package com.library.tonguestun.faworderingsdk.payment.token.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenData {

    @SerializedName("attributes")
    @Expose
    var attributes: TokenAttributes? = null
        private set
}
