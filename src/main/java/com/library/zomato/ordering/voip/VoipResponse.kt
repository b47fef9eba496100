/*
 * Open Gson wrapper that exposes the VoipConfig found under the response's data key.
 */
package com.library.zomato.ordering.voip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class VoipResponse {
    @SerializedName("data")
    @Expose
    var data: VoipConfig? = null
        private set

}
