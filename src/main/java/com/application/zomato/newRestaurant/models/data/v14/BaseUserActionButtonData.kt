/*
 * Base Gson model for user action buttons that subclasses extend. is_enabled is read as a nullable
 * Int, not a Boolean.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

open class BaseUserActionButtonData: Serializable {
    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("is_enabled")
    var isEnabled: Int? = null
}
