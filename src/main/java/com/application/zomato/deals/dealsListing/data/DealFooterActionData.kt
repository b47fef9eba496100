/*
 * Gson model for a footer action row in a deals tab, holding an image and a title tied to a click
 * action.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * DealsPageTabSectionItemDeserializer builds this when type is "DEAL_FOOTER_ACTION", and because
 * type is also mapped here, that string stays on the object after parsing.
 */
class DealFooterActionData(
    @SerializedName("type")
    @Expose
    override val type: String? = null,

    @SerializedName("image")
    @Expose
    val image: ImageData? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null

) : DealsSectionItem
