/*
 * Generic Gson wrapper that reads its payload from the response key.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseHolder<T> {
    @SerializedName("response")
    @Expose
    var response: T? = null
        private set
}
