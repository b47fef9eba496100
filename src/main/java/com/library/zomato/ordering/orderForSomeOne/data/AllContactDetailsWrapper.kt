/*
 * Gson envelope mapping the top-level "response" key of the contacts fetch, left null when absent.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllContactDetailsWrapper {
    @Expose
    @SerializedName("response")
    val allContactDetails:AllContactDetails? = null
}
