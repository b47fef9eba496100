/*
 * Describes an alert dialog as an ActionData payload mapped by Gson: title, message, image,
 * positive and negative DialogActionItem choices, a ButtonData neutral action, whether it is
 * cancellable (false when absent) and a dismissed_action_type string.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

data class AlertActionData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("image") val image: String? = null,
    @Expose @SerializedName("positive_action") val postivedialogActionItem: DialogActionItem? = null,
    @Expose @SerializedName("negative_action") val negativedialogActionItem: DialogActionItem? = null,
    @Expose @SerializedName("neutral_action") val neutralAction: ButtonData? = null,
    @Expose @SerializedName("cancellable") val cancellable: Boolean = false,
    @Expose @SerializedName("dismissed_action_type") val dismissedActionType: String? = null
): ActionData
