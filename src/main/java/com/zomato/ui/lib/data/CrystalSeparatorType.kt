/*
 * Maps the JSON strings "line" and "thick" to constants that can also act as recycler view data
 * items.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

enum class CrystalSeparatorType(value: String) : UniversalRvData {
    @SerializedName("line")
    LINE("line"),
    @SerializedName("thick")
    THICK("thick")
}
