/*
 * Gson model of an error body, which ResourceRepository parses; errors stays null when "errors" is
 * absent.
 */
package com.library.tonguestun.faworderingsdk.basecomponent.baserepo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("errors") @Expose val errors: List<String>? = null
}
