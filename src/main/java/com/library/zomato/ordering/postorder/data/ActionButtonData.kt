/*
 * Gson-mapped button with a title and three optional strings read from "type", "click_action_data"
 * and "deeplink", each defaulting to null in Kotlin constructor calls.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActionButtonData(@Expose @SerializedName("title") val title: TextData?,
                            @Expose @SerializedName("type") val actionType: String? = null,
                            @Expose @SerializedName("click_action_data") val clickActionData: String? = null,
                            @Expose @SerializedName("deeplink") val deeplink: String? = null)
