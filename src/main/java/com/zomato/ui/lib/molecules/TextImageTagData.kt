/*
 * Tag model that Gson fills from the title, subtitle, bg_color and border_color keys. Only the
 * border color defaults to null. It serves as a list item and is Serializable.
 */
package com.zomato.ui.lib.molecules

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TextImageTagData(
  @SerializedName("title") @Expose val title: TextData?,
  @SerializedName("subtitle") @Expose val subtitle: TextData?,
  @SerializedName("bg_color") @Expose val tagColorData: ColorData?,
  @SerializedName("border_color") @Expose val borderColor: ColorData? = null,

  ): UniversalRvData, Serializable
