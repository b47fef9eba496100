/*
 * Holds a calculation row of the refund-info page, chosen for type CALCULATION_ITEM: a title, a
 * subtitle and a value, all styled text and each nullable.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class RefundInfoCalculationItem(

    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,

    @Expose
    @SerializedName("value")
    val value: TextData?

) : RefundInfoItem, Serializable
