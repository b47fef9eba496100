/*
 * Instruction section with a heading and the list of steps in the order the JSON array gives them.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class Instructions {

    @SerializedName("heading")
    val heading: String? = null

    @SerializedName("steps")
    val steps: List<Step>? = null
}
