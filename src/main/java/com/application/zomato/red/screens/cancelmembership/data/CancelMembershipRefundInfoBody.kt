/*
 * Holds the lower part of a refund-info section: a pre-title, title and subtitle as styled text
 * plus one button, each null when the JSON omits it.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class CancelMembershipRefundInfoBody(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("pre_title") @Expose val preTitle: TextData?,
    @SerializedName("button") @Expose val button: ButtonData?
) : Serializable
