/*
 * Gson model for one cancellation reason, holding its display title and a numeric code.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and code stays -1 when
 * the key is absent.
 */
class DealCancellationReasonData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("code")
    @Expose
    val code: Int? = -1
) : Serializable
