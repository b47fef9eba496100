/*
 * Holds a cancellation feedback page: a page title and the feedback items from "page_items", both
 * null by default.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoldCancellationFeedbackPageData(
    @SerializedName("page_title")
    @Expose
    val pageTitle: String? = null,

    @SerializedName("page_items")
    @Expose
    val sectionItems: List<SubmitGoldCancellationFeedbackItems>? = null
) : Serializable
