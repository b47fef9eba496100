/*
 * Reply to adding a UPI address. Container wraps it under the top-level "response" key.
 */
package com.zomato.library.payments.upicollect.DTO.addvpa

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect

data class AddVPAResponse(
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
  /**
   * Parse the body as Container, then read responseContainer, which is null if "response" is
   * missing.
   */
  data class Container(
          @Expose
          @SerializedName("response")
          val responseContainer: AddVPAResponse?
  )
}
