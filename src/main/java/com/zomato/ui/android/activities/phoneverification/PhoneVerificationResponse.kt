/*
 * Gson model for a reply holding a nested status string; both fields start null and have private
 * setters, so other code can only read them.
 */
package com.zomato.ui.android.activities.phoneverification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneVerificationResponse {

    @SerializedName("response")
    @Expose
    var response: ResponseStatus? = null
        private set

    class ResponseStatus {
        @SerializedName("status")
        @Expose
        var status: String? = null
            private set
    }
}
