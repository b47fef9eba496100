/*
 * Holds the model for the type 43 image-text snippet. Gson fills it from JSON through the
 * serialized names, and ZImageTextSnippetType43 reads it when binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Title, subtitles, image, click action, bg_color and border_color map to JSON keys. bgColor and
 * spanLayoutConfig carry no Gson annotations and are set in code. The view paints from
 * backgroundColor, not bgColor. titleData, bgColor and spanLayoutConfig implement members of the
 * supertypes.
 */
data class ImageTextSnippetDataType43(
  @SerializedName("image")
  @Expose
  val imageData: ImageData?,
  @SerializedName("subtitle1")
  @Expose
  val subtitleData: TextData?,
  @SerializedName("subtitle2")
  @Expose
  val subtitle2Data: TextData?,
  @SerializedName("title")
  @Expose
  override val titleData: TextData?,
  @SerializedName("click_action")
  @Expose
  val clickAction: ActionItemData?,
  @SerializedName("bg_color")
  @Expose
  var backgroundColor: ColorData?,
  override var bgColor: ColorData?,
  @SerializedName("border_color")
  @Expose
  val borderColor: ColorData,
  override var spanLayoutConfig: SpanLayoutConfig?
) : BaseSnippetData(), BackgroundColorProvider, BgColorHolder, SpanMarker, SpanLayoutProvider,
  UniversalRvData
