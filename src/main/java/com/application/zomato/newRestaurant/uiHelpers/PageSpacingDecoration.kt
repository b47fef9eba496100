/*
 * Sets up a SpacingCalculator for a UniversalAdapter list, where each rule looks up the adapter
 * item at a position. ImageTextSnippetDataType13 items get the page-side gap and every other item
 * gets betweenSpacing. Top spacing is never applied. Offset and bottom spacing apply only to
 * SpanMarker items that are not DummyViewData, and offset also skips CardStackItemsRendererData.
 */
package com.application.zomato.newRestaurant.uiHelpers

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.CardStackItemsRendererData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.helper.DummyViewData
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class PageSpacingDecoration(
    betweenSpacing : Int =  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter : UniversalAdapter
): SpacingCalculator(
    betweenSpacing = { pos ->
        val item = adapter.getItems().getOrNull(pos)
        if (item is ImageTextSnippetDataType13) {
            // When betweenSpacing keeps its default, both branches return the same page-side
            // dimension.
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        } else {
            betweenSpacing
        }
    },

    shouldApplyOffset = {pos -> adapter.getItemOrNull(pos) is SpanMarker && adapter.getItemOrNull(pos) !is DummyViewData && adapter.getItemOrNull(pos) !is CardStackItemsRendererData },
    shouldApplyTopSpacing = { false },
    shouldApplyBottomSpacing = {pos -> adapter.getItemOrNull(pos) is SpanMarker && adapter.getItemOrNull(pos) !is DummyViewData }
)
