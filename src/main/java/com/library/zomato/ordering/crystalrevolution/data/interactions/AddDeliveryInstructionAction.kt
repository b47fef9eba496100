/*
 * Holds the text for a delivery instruction input: header, title, subtitle, placeholder, a
 * postback string and a maximum text length, all nullable and filled from their JSON keys.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Implementing SpanMarker and UniversalRvData lets it sit among list items, and Serializable lets
 * it travel where Java serialization is required.
 */
data class AddDeliveryInstructionAction(
        @SerializedName("header_title") @Expose val headerTitle: String?,
        @SerializedName("title") @Expose val title: TextData?,
        @SerializedName("subtitle1") @Expose val subtitle1: TextData?,
        @SerializedName("placeholder") @Expose val placeholder: TextData?,
        @SerializedName("postback_params") @Expose val postBackParams: String?,
        @SerializedName("max_text_length") @Expose val maxTextLength: Int?
) : SpanMarker, UniversalRvData, Serializable
