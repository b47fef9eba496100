/*
 * Serializable title and subtitle pair read from JSON; a list of these fills cftItems in
 * CFTDetailsSectionItemData.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class CFTDetailsSingleItemData(
        @Expose @SerializedName("title") var title: TextData?,
        @Expose @SerializedName("subtitle") var subtitle: TextData?
) : Serializable
