/*
 * Sets per-row spacing for a menu list backed by a UniversalAdapter, choosing top and bottom
 * offsets from each row's data type and from the types of its neighbours. The base call first
 * zeroes the rectangle. A type switch then fills in offsets, and two later checks can override top
 * and bottom. Rows of other types, and lists whose adapter is not a UniversalAdapter, keep zero
 * offsets.
 */
package com.library.zomato.ordering.menucart.rv

import com.library.zomato.ordering.R
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MenuSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val universalAdapter: UniversalAdapter? = adapter as? UniversalAdapter

        universalAdapter?.let { ua ->
            when (val item: UniversalRvData? = ua.getItemOrNull(position)) {
                is MenuExpandableCategoryHeaderData -> {
                    outRect.top = 0
                    // An expanded category header gets a macro gap below it. A collapsed one gets
                    // a loose gap only when a MenuHeaderData comes next, so it is pushed apart
                    // from the following section header.
                    outRect.bottom = if (item.expanded) {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    } else if (ua.getItemOrNull(position + 1) is MenuHeaderData) {
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    } else {
                        // not expanded and next item is not MenuHeaderData
                        0
                    }
                }

                is SpanMarker, is SimpleRestaurantCardType1, is TitleRvData -> {

                    val topItem = ua.getItems()?.getOrNull(position - 1) as? SpanMarker
                    ua.getItems()?.getOrNull(position + 1)
                    topItem?.let {
                        if (topItem !is SpanMarker && topItem !is HorizontalRvData) {
                            outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        } else {
                            outRect.top = 0
                        }
                    }

                    // Every row in this group gets the extra-spacing gap below it, and only
                    // ImageTextSnippetDataType13 rows are inset from both screen edges by the
                    // page-side spacing.
                    outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                    if (item is ImageTextSnippetDataType13) {
                        outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    } else {
                        outRect.left = 0
                        outRect.right = 0
                    }
                }

                is MenuExpandableHeaderData -> {
                    outRect.top = 0
                    // Example: an expanded header followed by a category header gets 0; followed
                    // by any other row, it gets the macro gap. A collapsed header always gets 0.
                    outRect.bottom = if (item.expanded && ua.getItemOrNull(
                                position + 1
                            ) !is MenuExpandableCategoryHeaderData
                    ) {
                        // if the item is expanded and next item is not MenuExpandableCategoryHeaderData
                        // then we add bottom spacing
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    } else {
                        0
                    }
                }

                is MenuHeaderData -> {
                    // Section headers get a loose gap above and a page-side gap below, whatever
                    // their neighbours are.
                    outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            }

            // Runs after the type switch, so it replaces any top offset set there. A row directly
            // below a horizontal rail whose first entry is a MenuRecommendedItemData gets a loose
            // top gap. The position > 0 check keeps the lookup of position - 1 from running off
            // the front of the list.
            if (position > 0 && ua.getItemOrNull(position - 1) is HorizontalRvData) {
                val recommendedItem =
                    (ua.getItemOrNull(position - 1) as HorizontalRvData).horizontalListItems?.getOrNull(
                        0
                    )
                if (recommendedItem is MenuRecommendedItemData) {
                    outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                }
            }

            // Also runs last, so the final row's bottom offset becomes size_100 whatever its type
            // set, leaving space under the end of the list.
            if (position == ua.getItems().size - 1) {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.size_100)
            }
        }
    }
}
