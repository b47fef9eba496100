/*
 * Holds one action card's parsed title, subtitle, background color, tag and additional data. The
 * @JsonAdapter annotation makes Gson send each parse of this type through
 * ActionCardDataDeseralizer instead of reflection, which leaves itemCount at its default 0.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.JsonAdapter
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData

@JsonAdapter(ActionCardDataDeseralizer::class)
data class BaseActionCardData(
    val title: TextData?,
    val subtitle: TextData?,
    val bgColor: ColorData?,
    val tag: TagData? = null,
    var itemCount: Int? = 0,
    val additionalData: AdditionalActionCardData?
) : BaseRestaurantSectionItemData()
