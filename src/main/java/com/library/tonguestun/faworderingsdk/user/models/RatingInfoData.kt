/*
 * Title and subtitle for RatingDetails, read by Gson; title is a var, so callers can replace it
 * after parsing.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RatingInfoData : Serializable {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("sub_title")
    @Expose
    val subTitle: String? = null

}
