/*
 * Gson model of a section header, with an optional title and subtitle as text data read from the
 * header object.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class DealSectionHeader(
    @SerializedName("title")
    @Expose
    val title: TextData?,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData?
)
