package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body snippet that asks the user to connect Facebook; shown as a wide Facebook button.
 */
class FacebookConnect : Serializable {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
}
