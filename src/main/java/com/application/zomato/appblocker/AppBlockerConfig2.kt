/*
 * Gson model whose isConfigured flag combines its three parsed fields.
 */
package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBlockerConfig2 {
    @SerializedName("init") @Expose private var enabled: Boolean? = null
    @SerializedName("access_key") @Expose var accessKey: String ?= null
        private set
    @SerializedName("access_secret") @Expose var accessSecret: String ?= null
        private set

    /**
     * True only when init is exactly true and both key and secret are non-empty; a missing init
     * counts as false.
     */
    val isConfigured: Boolean
        get() = enabled == true && !accessKey.isNullOrEmpty() && !accessSecret.isNullOrEmpty()
}
