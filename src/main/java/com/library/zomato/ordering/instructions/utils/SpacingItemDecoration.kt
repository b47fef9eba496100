/*
 * Supplies a SpacingCalculator whose rules come from a UniversalAdapter: every position gets the
 * same between-item gap, title, horizontal-list and checkbox items get no top spacing, and the
 * position at itemCount - 1 gets an extra bottom spacing. The private constructor takes
 * per-position lambdas, and the public one builds them from pixel values and the adapter.
 */
package com.library.zomato.ordering.instructions.utils

import com.library.zomato.ordering.R
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.instructions.data.formField.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class SpacingItemDecoration private constructor(
    betweenSpacing: (position: Int) -> Int,
    shouldApplyTopSpacing: (position: Int) -> Boolean,
    shouldApplyBetweenSpacing: (position: Int) -> Boolean,
    isLastItem: (position: Int) -> Boolean,
    conditionalBottomSpacing: (position: Int) -> Int
) : SpacingCalculator(
    betweenSpacing,
    shouldApplyTopSpacing,
    shouldApplyBetweenSpacing,
    isLastItem,
    conditionalBottomSpacing
) {
    /**
     * The default sizes are read through OrderEvents.appContext. The adapter is queried on each
     * call, so with 5 items only position 4 counts as last.
     */
    constructor(
        betweenSpacing: Int = OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
        adapter: UniversalAdapter,
        conditionalBottomSpacing: Int = OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.size_100)
    ) : this(
        betweenSpacing = { betweenSpacing },
        shouldApplyTopSpacing = {
            adapter.getItemOrNull(it) !is TitleRvData && adapter.getItemOrNull(it) !is HorizontalRvData && adapter.getItemOrNull(it) !is CheckBoxModel
        },
        shouldApplyBetweenSpacing = { true },
        isLastItem = { it == adapter.itemCount - 1 },
        conditionalBottomSpacing = { conditionalBottomSpacing }
    )
}
