/*
 * Gives the universal adapter's list its spacing rules. The public constructor turns fixed pixel
 * sizes and item-type checks on the adapter into lambdas keyed by position. The private
 * constructor hands these lambdas straight to SpacingCalculator.
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.library.zomato.ordering.crystalrevolution.data.EmptySnippetData
import com.library.zomato.ordering.crystalrevolution.data.snippets.gold.GoldSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

/**
 * Each rule reads the adapter when it is called, not when it is built, so the rules follow later
 * changes to the adapter's items.
 */
class SnippetSpacingDecorator : SpacingCalculator {

    /**
     * Both size defaults are read once from the resources of ResourceUtils' context, so every
     * position gets the same between and bottom spacing. Top spacing applies only to SpanMarker or
     * SpanMarker2 items that are not ImageTextSnippetDataType12, ImageTextSnippetDataType28 or
     * CrystalSnippetDataType2. Spacing is skipped for EmptySnippetData, GoldSnippetDataType1 and
     * ImageTextSnippetDataType12 items. It is also skipped for any item right after a
     * GoldSnippetDataType1 or CrystalSnippetDataType2. The last item is the one at itemCount - 1.
     */
    constructor(
        // Spacing between snippets.
        betweenSpacing: Int = ResourceUtils.getContext().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
        adapter: UniversalAdapter,
        // Bottom most spacing for the last item
        conditionalBottomSpacing: Int = ResourceUtils.getContext().resources.getDimensionPixelOffset(R.dimen.size_100),
    ) : this(
        betweenSpacing = { betweenSpacing },
        shouldApplyTopSpacing = { index ->
            (adapter.getItemOrNull(index) is SpanMarker || adapter.getItemOrNull(index) is SpanMarker2) && adapter.getItemOrNull(index) !is ImageTextSnippetDataType12 && adapter.getItemOrNull(index) !is ImageTextSnippetDataType28 && adapter.getItemOrNull(index) !is CrystalSnippetDataType2
        },
        shouldApplySpacing = { index ->
            adapter.getItemOrNull(index) !is EmptySnippetData && adapter.getItemOrNull(index) !is GoldSnippetDataType1
                    && adapter.getItemOrNull(index - 1) !is GoldSnippetDataType1
                    && adapter.getItemOrNull(index - 1) !is CrystalSnippetDataType2
                    && adapter.getItemOrNull(index) !is ImageTextSnippetDataType12

        },
        isLastItem = { index ->
            index == adapter.itemCount - 1
        },
        conditionalBottomSpacing = { conditionalBottomSpacing }
    )

    /**
     * Only this lambda form reaches the superclass, so the fixed sizes above are wrapped as
     * lambdas that ignore the position.
     */
    private constructor(
        betweenSpacing: (position: Int) -> Int,
        shouldApplyTopSpacing: (position: Int) -> Boolean,
        shouldApplySpacing: (position: Int) -> Boolean,
        isLastItem: (position: Int) -> Boolean,
        conditionalBottomSpacing: (position: Int) -> Int
    ) : super(betweenSpacing, shouldApplyTopSpacing, shouldApplySpacing, isLastItem, conditionalBottomSpacing)
}
