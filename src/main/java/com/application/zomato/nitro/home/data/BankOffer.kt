package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bank offer tile of the dining home; the two event names are logged on impression and tap.
 */
class BankOffer(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("icon") val icon: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: String? = null,
    @Expose @SerializedName("deeplink_url") val deeplinkUrl: String? = null,
    @Expose @SerializedName("impression_ename") val impressionEname: String? = null,
    @Expose @SerializedName("tap_ename") val tapEname: String? = null
) : Serializable
