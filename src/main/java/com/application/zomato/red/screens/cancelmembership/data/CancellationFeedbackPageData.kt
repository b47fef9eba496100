/*
 * Gson model for a cancellation feedback page response: a status and a message, an optional title,
 * the data for the next feedback page, the page's sections and its action buttons, with tracking
 * support inherited from TrackableData.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.TrackableData

class CancellationFeedbackPageData(
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("message")
    private val message: String?,
    @SerializedName("page_title")
    @Expose
    val pageTitle: TextData? = null,
    @SerializedName("next_page_data")
    @Expose
    val nextPageData: GoldCancellationFeedbackPageData?,
    @SerializedName("page_items")
    @Expose
    val pageItems: List<CancelMembershipSection>?,
    @SerializedName("action_items")
    @Expose
    val actionItems: List<ButtonData>?
) : TrackableData()
