/*
 * Gson model of four photo layouts, serialised under the names l1 to l4; its constructor is
 * internal to the module.
 */
package com.application.zomato.user.feed

import com.google.gson.annotations.SerializedName

data class PhotoDimension internal constructor(
        @SerializedName("l1")
        var layout1: Layout? = null,
        @SerializedName("l2")
        var layout2: Layout? = null,
        @SerializedName("l3")
        var layout3: Layout? = null,
        @SerializedName("l4")
        var layout4: Layout? = null
)
