/*
 * Gson models for the server's reply to adding a VPA, where the payload sits under a "response"
 * key and holds a status, a message and the saved collect details.
 */
package payments.zomato.paymentkit.upicollect.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

data class AddVpaResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("message")
        val message: String?,
        @Expose
        @SerializedName("vpa")
        val upiCollect: ZUPICollect?
) {
    override fun toString(): String {
        return "AddVPAResponse(status=$status, message=$message, upiCollect=$upiCollect)"
    }

    /**
     * Outer JSON object; AddVpaRepository parses this and posts only its inner response.
     */
    data class Container(
            @Expose
            @SerializedName("response")
            val response: AddVpaResponse?
    ) {
        override fun toString(): String {
            return "Container(responseContainer=$response)"
        }
    }
}
