/*
 * Holds the parsed content of an image-text snippet. Gson fills each annotated property from its
 * JSON key; the key "subtitle1" fills subtitle, and "rightBottomFeatureImage" is camel case unlike
 * the other keys. The class implements several interfaces by overriding their properties, so code
 * written against span, spacing, subtitle2 or res card data can read it without knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ExtraData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.rescards.Subtitle2Provider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder

/**
 * Only spanLayoutConfig, bgColor, spacingConfiguration and extraData have no Gson annotations.
 * They are vars, so they can be assigned after the object is built, and the last two default to
 * null. Apart from the two booleans, imageData is the only property declared non-null.
 */
class ImageTextSnippetDataType32(
        @SerializedName("is_inactive")
        @Expose
        override val isInActive: Boolean,
        @SerializedName("is_ad")
        @Expose
        override val isAd: Boolean,
        @SerializedName("title")
        @Expose
        override val title: TextData?,
        @SerializedName("subtitle1")
        @Expose
        override val subtitle: TextData?,
        @SerializedName("subtitle2")
        @Expose
        override val subtitle2: TextData?,
        @SerializedName("image")
        @Expose
        override val imageData: ImageData,
        @SerializedName("rightBottomFeatureImage")
        @Expose
        override val rightBottomFeatureImage: ImageData?,
        @SerializedName("rating")
        @Expose
        override val rating: TagData?,
        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData?,
        override var spanLayoutConfig: SpanLayoutConfig?,
        override var bgColor: ColorData?,
        @SerializedName("info_title")
        @Expose
        override val infoTitle: TextData?,
        override var spacingConfiguration: SpacingConfiguration? = null,
        var extraData: ExtraData? = null
) : BaseSnippetData(), SpanAware, ZResCardBaseData, Subtitle2Provider, SpacingConfigurationHolder
