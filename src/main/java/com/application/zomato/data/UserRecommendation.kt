/*
 * Mutable recommendation data whose fields start at 0 and empty strings until Gson overwrites
 * them.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserRecommendation : Serializable {

    /**
     * Stays 0 when the JSON omits "state", because the no-arg constructor runs the initializers.
     */
    @SerializedName("state")
    @Expose
    var state: Int = 0

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("subtitle")
    @Expose
    var subtitle: String = ""
}
