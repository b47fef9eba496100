/*
 * Call button model that adds an optional click action to the inherited title and is_enabled
 * fields.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData

data class CallUserActionData (
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
): BaseUserActionButtonData()
