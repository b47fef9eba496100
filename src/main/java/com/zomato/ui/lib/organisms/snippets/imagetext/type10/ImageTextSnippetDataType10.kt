/*
 * Holds the parsed content of one image-and-text snippet. Gson fills each annotated field from its
 * JSON key, so the JSON key subtitle1 lands in subtitle. The var fields for span layout,
 * background colour, spacing and extra data carry no annotations, so other code can set them after
 * parsing. The class implements several snippet interfaces, so one object can go to any code that
 * expects one of those roles.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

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
import com.zomato.ui.lib.organisms.snippets.rescards.RightInfoTitleProvider
import com.zomato.ui.lib.organisms.snippets.rescards.Subtitle2Provider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder

/**
 * Being a data class, equals and hashCode cover every constructor parameter, including the mutable
 * vars. Changing spanLayoutConfig, bgColor, spacingConfiguration or extraData on an instance held
 * in a hash-based collection therefore changes its hash. spacingConfiguration and extraData
 * default to null when not passed.
 */
data class ImageTextSnippetDataType10(
    @Expose @SerializedName("is_inactive") override val isInActive: Boolean,
    @Expose @SerializedName("is_ad") override val isAd: Boolean,
    @Expose @SerializedName("title") override val title: TextData?,
    @Expose @SerializedName("subtitle1") override val subtitle: TextData?,
    @Expose @SerializedName("subtitle2") override val subtitle2: TextData?,
    @Expose @SerializedName("image") override val imageData: ImageData?,
    @Expose
    @SerializedName("rightBottomFeatureImage")
    override val rightBottomFeatureImage: ImageData?,
    @Expose @SerializedName("rating") override val rating: TagData?,
    @Expose @SerializedName("rightInfoTitle") override val rightInfoTitle: TextData,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    @Expose @SerializedName("info_title") override val infoTitle: TextData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var extraData: ExtraData? = null
) : BaseSnippetData(),
    SpanAware,
    ZResCardBaseData,
    SpacingConfigurationHolder,
    RightInfoTitleProvider,
    Subtitle2Provider
