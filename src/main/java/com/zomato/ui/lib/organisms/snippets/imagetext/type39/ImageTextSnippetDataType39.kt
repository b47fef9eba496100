/*
 * Describes one type 39 image-text snippet as a JSON-mapped model. Gson fills each annotated
 * parameter from the key in its @SerializedName, so the subtitle1 key fills subtitle. The class
 * holds no logic of its own. It meets BaseSnippetData and the implemented interfaces through the
 * parameters marked override. Only the vars spanLayoutConfig, bgColor, spacingConfiguration and
 * extraData can be reassigned after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ExtraData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZStepperData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.Subtitle2Provider
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder

/**
 * imageData is the one non-null object parameter, and isInActive and isAd are non-null Booleans. A
 * Kotlin caller may leave out stepper, spacingConfiguration and extraData, which then default to
 * null. spanLayoutConfig, bgColor and infoTitle have no default, so every call must pass them,
 * even as null.
 */
class ImageTextSnippetDataType39(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val title: TextData?,
    @SerializedName("tags")
    @Expose
    val tags: List<TagData>?,
    @SerializedName("subtitle1")
    @Expose
    override val subtitle: TextData?,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2: TextData?,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3: TextData?,
    @SerializedName("subtitle4")
    @Expose
    val subtitle4: TextData?,
    @SerializedName("rating")
    @Expose
    override val rating: TagData?,
    @SerializedName("image_tag")
    @Expose
    val imageTag: TextImageTagData?,
    @SerializedName("top_left_tag")
    @Expose
    val topLeftTagData : TagData?,
    @SerializedName("is_inactive")
    @Expose
    override val isInActive: Boolean,
    @SerializedName("is_ad")
    @Expose
    override val isAd: Boolean,
    @SerializedName("rightBottomFeatureImage")
    @Expose
    override val rightBottomFeatureImage: ImageData?,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,
    @SerializedName("stepper")
    @Expose
    val stepper: ZStepperData? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    @SerializedName("info_title")
    @Expose
    override val infoTitle: TextData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var extraData:ExtraData? =null
) : BaseSnippetData(), SpanAware, ZResCardBaseData, Subtitle2Provider, SpacingConfigurationHolder
