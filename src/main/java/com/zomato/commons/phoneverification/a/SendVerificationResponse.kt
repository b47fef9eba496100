/*
 * Response model for sending a verification that inherits status and message, and its nested
 * wrapper matches JSON whose object sits under the response key.
 */
package com.zomato.commons.phoneverification.a

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendVerificationResponse: BaseResponse2() {

    companion object {
        class SendVerificationWrapper {
            @Expose
            @SerializedName("response")
            var response: SendVerificationResponse? = null
                private set
        }
    }

}
