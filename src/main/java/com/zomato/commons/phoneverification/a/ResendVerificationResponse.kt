/*
 * Response model for resending a verification that inherits status and message, and its nested
 * wrapper matches JSON whose object sits under the response key.
 */
package com.zomato.commons.phoneverification.a

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResendVerificationResponse: BaseResponse2() {

    companion object {
        class ResendVerificationWrapper {
            @Expose
            @SerializedName("response")
            var response: ResendVerificationResponse? = null
                private set
        }
    }

}
