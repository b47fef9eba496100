/*
 * Holds code and copy text as TextData from the JSON keys code and copy, both defaulting to null.
 * toString labels them superCode and superCodeCopy under the name GoldSuperCodeData.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class GoldSuperCodeData2(
    @Expose @SerializedName("code")
    val code: TextData? = null,

    @Expose @SerializedName("copy")
    val copy: TextData? = null
) {
    override fun toString(): String {
        return "GoldSuperCodeData(superCode=$code, superCodeCopy=$copy)"
    }
}
