/*
 * Gson envelope whose response field carries the details; only deserialization sets it.
 */
package com.library.zomato.ordering.tamperproof

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TamperProofResponse {
    @SerializedName("response") @Expose var response: TamperProofDetails? = null
        private set
}
