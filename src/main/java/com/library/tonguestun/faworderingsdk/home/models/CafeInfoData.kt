/*
 * Gson model for a cafe info snippet: optional text between optional left and right icons, all
 * nullable.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CafeInfoData(
        @SerializedName("left_icon")
        @Expose
        val leftIcon: FwIconData? = null,
        @SerializedName("right_icon")
        @Expose
        val rightIcon: FwIconData? = null,
        @SerializedName("text")
        @Expose
        val text: String? = null
) {
    /**
     * The printed label is SnippetCafeData, not the class name.
     */
    override fun toString(): String {
        return "SnippetCafeData(leftIcon=$leftIcon, rightIcon=$rightIcon, text=$text)"
    }
}
