/*
 * Gson wrapper that parses an AppBlockerConfig2 nested under the response's "dv" key.
 */
package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBlockerResponse {
    @SerializedName("dv") @Expose var appBlocker: AppBlockerConfig2 ?= null
        private set
}
