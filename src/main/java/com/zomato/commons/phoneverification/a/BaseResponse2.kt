/*
 * Gson base model for API responses with status and message, where isSuccess compares status to
 * "success" ignoring case, and a null status yields false.
 */
package com.zomato.commons.phoneverification.a

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse2 {

    fun isSuccess(): Boolean {
        return "success".equals(status, true)
    }

    @Expose
    @SerializedName("status")
    private var status: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

}
