/*
 * Open base for post-order items, holding a Gson-mapped "bottom_separator" flag that subclasses
 * inherit.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class PostOrderBaseData {
    @Expose
    @SerializedName("bottom_separator")
     private var showBottomSeparator: Int? = null

    /**
     * Reads as 1 when the field is null, so a missing key and setShowBottomSeparator(null) both
     * give 1.
     */
    fun getShowBottomSeparator(): Int? = showBottomSeparator ?: 1

    fun setShowBottomSeparator(value: Int?) {
        showBottomSeparator = value
    }
}
