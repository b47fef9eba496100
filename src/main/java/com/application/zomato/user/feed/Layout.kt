/*
 * Gson model of one photo layout with up to four slots, each a width and height pair as
 * PhotoDimensionsBuilder fills them; the fields are private, so only Gson reads them.
 */
package com.application.zomato.user.feed

import com.google.gson.annotations.SerializedName

data class Layout(
        @SerializedName("p1")
        private var p1: ArrayList<Int>? = null,
        @SerializedName("p2")
        private var p2: ArrayList<Int>? = null,
        @SerializedName("p3")
        private var p3: ArrayList<Int>? = null,
        @SerializedName("p4")
        private var p4: ArrayList<Int>? = null
)
