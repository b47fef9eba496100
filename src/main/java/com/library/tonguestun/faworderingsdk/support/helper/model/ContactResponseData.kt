/*
 * Payload of a contact reply, filled by Gson; FAQAnswerViewModel shows message as a toast after a
 * successful submission.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactResponseData {
    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("description")
    var description: String? = null
        private set
}
