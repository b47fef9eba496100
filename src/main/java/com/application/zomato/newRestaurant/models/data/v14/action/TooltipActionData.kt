/*
 * An action payload carrying one optional title as TextData, which Gson reads from the "title" key
 * and leaves null when the key is missing.
 */
package com.application.zomato.newRestaurant.models.data.v14.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.text.TextData

data class TooltipActionData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null
) :
    ActionData
