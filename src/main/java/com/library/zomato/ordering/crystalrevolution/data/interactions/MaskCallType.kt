/*
 * Lists the call targets of a MaskCallAction; Gson maps the matching JSON string to each constant.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.SerializedName

enum class MaskCallType(value: String) {
    @SerializedName("RIDER")
    RIDER("RIDER"),
    @SerializedName("RESTAURANT")
    RESTAURANT("RESTAURANT")
}
