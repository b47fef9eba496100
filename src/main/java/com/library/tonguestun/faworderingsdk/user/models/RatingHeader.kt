/*
 * Header part of RatingDetails, made of hint text, a title and a right hint icon value, all
 * nullable and read by Gson.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RatingHeader : Serializable {

    @SerializedName("hint_text")
    @Expose
    val hintText: String? = null

    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("right_hint_icon")
    @Expose
    val rightHintIcon: String? = null

}
