/*
 * Holds a separator item of the refund-info page with its colour from "border_color"; strokeColor
 * is a var and can be reassigned.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

class RefundInfoSeparatorItem(
    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    @SerializedName("border_color")
    var strokeColor: ColorData?

) : RefundInfoItem, Serializable
