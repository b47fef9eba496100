/*
 * Wraps a nested "success_action" item for an authentication action; the item may be null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthActionData(
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData?
) : ActionData
