/*
 * Gson model holding only a sub-tag's name, which may be null.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagAttributes {
    @Expose
    @SerializedName("name")
    val name: String? = null
}
