/*
 * Groups the rating data in UserAttributes: a mandatory flag, info texts, a header and an untyped
 * action. It is Serializable, as are its RatingInfoData and RatingHeader parts.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RatingDetails : Serializable {

    @SerializedName("mandatory")
    @Expose
    var mandatory: Boolean? = false

    @SerializedName("rating_info")
    @Expose
    val ratingInfo: RatingInfoData? = null

    @SerializedName("header")
    @Expose
    val header: RatingHeader? = null

    @SerializedName("action")
    @Expose
    val action: Any? = null

}
