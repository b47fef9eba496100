/*
 * Item built for the DEAL_PAYMENT_INFO_TITLE_SUBTITLE type, holding a title and a description as
 * text data; a field absent from the JSON stays null.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class DealTitleSubtitleItem(
    @SerializedName("type")
    @Expose
    override val type: String?,

    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("description")
    @Expose
    val description: TextData?
) : DealPaymentItem
