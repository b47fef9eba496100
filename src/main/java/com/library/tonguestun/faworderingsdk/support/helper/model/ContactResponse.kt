/*
 * Gson-filled wrapper for the contact reply; the private setter means only reflection writes data.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactResponse {
    @Expose
    @SerializedName("data")
    var data: ContactResponseData? = null
        private set
}
