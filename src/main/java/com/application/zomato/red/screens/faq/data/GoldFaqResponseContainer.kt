/*
 * Gson wrapper for the top-level "response" key holding one GoldFaqResponse, which may be null;
 * equality and hashing delegate to it, and a null response hashes to 0.
 */
package com.application.zomato.red.screens.faq.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldFaqResponseContainer(
        @SerializedName("response") @Expose val response: GoldFaqResponse?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is GoldFaqResponseContainer) &&
                response == other.response
    }

    override fun hashCode(): Int {
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GoldFaqResponseContainer(response=$response)"
    }
}
