/*
 * Holds one survey page as parsed from JSON: its position among all pages, its title, survey id,
 * review items to show and footer button.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

/**
 * Implements Serializable, so the item and button types it holds must be serializable too; every
 * field except the two page counters is nullable.
 */
data class NPSPageModel(
    @SerializedName("page_no")
    @Expose
    val pageNumber: Int,
    @SerializedName("total_pages")
    @Expose
    val totalPages: Int,
    @SerializedName("page_title")
    @Expose
    val pageTitle: String?,
    @SerializedName("survey_id")
    @Expose
    val surveyId: String?,
    @SerializedName("items")
    @Expose
    val items: List<ReviewSectionItem>?,
    @SerializedName("footer_button")
    @Expose
    val footerButton: ButtonData?
) : Serializable
