/*
 * Gson model for a deal cancellation bottom sheet, holding an optional title and button around the
 * list of reasons the user can choose from.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * resId carries no Gson annotations, unlike the other fields, and defaults to 0.
 */
class DealCancellationBottomSheetData(
    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("reasons")
    @Expose
    val reasons: List<DealCancellationReasonData>,

    @SerializedName("button")
    @Expose
    val button: ButtonData?,

    var resId: Int = 0
) : Serializable
