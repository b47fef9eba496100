/*
 * Groups a nullable list of action card items, null by default, into one list row that is also a
 * SpanMarker.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class CardStackItemsRendererData(val cardItems: List<ActionCardItemRendererData>? = null
) : SpanMarker, UniversalRvData
