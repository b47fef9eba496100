/*
 * Gson model of counter tax rates read from the upper-case keys CGST and SGST.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Taxes {
    @SerializedName("CGST")
    @Expose
    val cgst: Double? = null

    @SerializedName("SGST")
    @Expose
    val sgst: Double? = null
}
