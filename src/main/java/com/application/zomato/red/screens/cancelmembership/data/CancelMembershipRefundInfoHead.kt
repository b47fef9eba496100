/*
 * Holds the top part of a refund-info section, a title and a subtitle as styled text, each null
 * when absent.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class CancelMembershipRefundInfoHead(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?
) : Serializable
