/*
 * Holds a reply for the cancel-membership flow: a status string, a message kept private and a
 * click action; status and message default to null.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData

class CancelMembershipResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("message")
    @Expose
    private val message: String? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData?
)
