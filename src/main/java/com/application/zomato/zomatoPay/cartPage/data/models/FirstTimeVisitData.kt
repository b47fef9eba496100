/*
 * Holds the dialog and the feedback-submitted value sent for a first visit. Both fields are `var`,
 * so they can be changed later.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.AlertActionData

class FirstTimeVisitData(
    @SerializedName("dialog_data")
    @Expose
    var dialogData: AlertActionData? = null,

    @SerializedName("feedback_submitted")
    @Expose
    var feedbackSubmitted: String? = null
)
