/*
 * Holds a refund-info section of the cancel-membership page: border and background colours plus a
 * "head" and a "body" object, which Gson parses into the nested head and body classes.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

class CancelMembershipRefundInfoSection(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("border_color") @Expose val borderColorData: ColorData?,
    @SerializedName("bg_color") @Expose val bgColor: ColorData?,
    @SerializedName("head") @Expose val head: CancelMembershipRefundInfoHead?,
    @SerializedName("body") @Expose val body: CancelMembershipRefundInfoBody?
) : CancelMembershipSection, Serializable
