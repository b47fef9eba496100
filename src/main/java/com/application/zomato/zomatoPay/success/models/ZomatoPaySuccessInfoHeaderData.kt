/*
 * Header of a success section, shared by the user and restaurant sections under info_header. Its
 * bg_color key fills infoHeaderBgColor, which is separate from the section-level bg_color.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class ZomatoPaySuccessInfoHeaderData(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("bg_color")
        val infoHeaderBgColor: ColorData? = null) : Serializable
