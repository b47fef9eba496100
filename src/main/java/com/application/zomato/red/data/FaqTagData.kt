package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Data class that stores FAQ Tag elements
 */
data class FaqTagData(
    @field:SerializedName("title") @field:Expose val title: TextData?,
    @field:SerializedName("subtitle") @field:Expose val subtitle: TextData?,
    @field:SerializedName("bg_color") @field:Expose val bgColor: ColorData?,
    @field:SerializedName("border_color") @field:Expose val borderColor: ColorData? = null,
    @field:SerializedName("click_action") @field:Expose val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
