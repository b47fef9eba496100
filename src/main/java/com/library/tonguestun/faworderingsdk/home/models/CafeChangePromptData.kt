/*
 * Gson model for the location prompt in the home response: styled title and subtitle texts plus
 * primary and secondary buttons, each nullable when the server omits it.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

data class CafeChangePromptData(
    @Expose @SerializedName("title") val title: FwTextData?,
    @Expose @SerializedName("subtitle") val subTitle: FwTextData?,
    @Expose @SerializedName("primary_button") val primaryButton: ButtonData?,
    @Expose @SerializedName("secondary_button") val secondaryButton: ButtonData?
)
