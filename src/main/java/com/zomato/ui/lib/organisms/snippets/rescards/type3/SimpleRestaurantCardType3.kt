/*
 * Describes one type-3 restaurant card read from JSON by Gson, which ZRestaurantCardType3 binds.
 * The annotated constructor properties map keys such as "image", "subtitle1" and "click_action"
 * onto the fields required by ZResCardBaseData and Subtitle2Provider; "subtitle1" fills subtitle.
 * The properties declared in the class body carry no annotations, so they keep their fixed
 * defaults rather than being read from the payload.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.Subtitle2Provider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class SimpleRestaurantCardType3(
    @SerializedName("image") @Expose override var imageData: ImageData,
    @SerializedName("rightBottomFeatureImage") @Expose override val rightBottomFeatureImage: ImageData?,
    @SerializedName("title") @Expose override var title: TextData?,
    @SerializedName("subtitle1") @Expose override var subtitle: TextData?,
    @SerializedName("subtitle2") @Expose override var subtitle2: TextData?,
    @SerializedName("rating") @Expose override var rating: TagData,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?,
    @SerializedName("icon") @Expose var icon: String? = null
) : BaseSnippetData(), ZResCardBaseData, Subtitle2Provider, UniversalRvData {
    override val infoTitle: TextData? = null

    override val isInActive: Boolean? = false
    /**
     * isAd is a var, so code can mark a card as an ad after parsing, while infoTitle and
     * isInActive stay fixed.
     */
    override var isAd: Boolean? = false
}
