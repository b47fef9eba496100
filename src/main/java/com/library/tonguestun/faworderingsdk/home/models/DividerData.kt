/*
 * Gson model for a divider snippet with one nullable flag read from is_present, printed as
 * SnippetDividerData.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DividerData(
        @SerializedName("is_present")
        @Expose
        val isPresent: Boolean? = null
) {
    override fun toString(): String {
        return "SnippetDividerData(isPresent=$isPresent)"
    }
}
