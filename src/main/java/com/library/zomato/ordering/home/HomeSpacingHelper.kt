/*
 * Supplies the home feed's spacing rules by passing five position-based lambdas to
 * SpacingCalculator, all built in the secondary constructor. They decide the gap between items,
 * which items span, where a grid or background-colour boundary falls, whether an item gets top
 * spacing, and how much bottom space it gets. Every lambda looks items up in the shared
 * UniversalAdapter by index each time it is called. Because of that, the rules follow changes to
 * the adapter's items without rebuilding the helper. Most rules compare the item at a position
 * with its neighbour just before or just after it.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.R
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.GridItem
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Private, so that instances are only created through the adapter-based constructor, which
 * supplies every lambda.
 */
class HomeSpacingHelper private constructor(
    betweenSpacingProvider: (Int) -> Int,
    spanItemCheck: (Int) -> Boolean,
    gridBoundaryCheck: (Int) -> Boolean,
    shouldApplyTopSpacing: (Int) -> Boolean,
    bottomSpacingFor: (Int) -> Int)
    : SpacingCalculator(
    betweenSpacingProvider,
    spanItemCheck,
    gridBoundaryCheck,
    shouldApplyTopSpacing,
    bottomSpacingFor
) {
    /**
     * The betweenSpacing value serves both as the constant gap between items and as the fallback
     * bottom gap, so overriding it changes both.
     */
    constructor(
            betweenSpacing : Int = OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            adapter : UniversalAdapter) : this(
    /*betweenSpacingProvider = */ { betweenSpacing },
    /*spanItemCheck = */ {
        (adapter.getItemOrNull(it) is SpanMarker || adapter.getItemOrNull(it) is SpanMarker2) &&
                adapter.getItemOrNull(it) !is ImageTextSnippetDataType12 &&
                adapter.getItemOrNull(it) !is ImageTextSnippetDataType28
    },
    /*gridBoundaryCheck = */ {
        val currentItem = adapter.getItems().getOrNull(it)
        val previousItem = adapter.getItems().getOrNull(it - 1)
        val currentBg = currentItem as? BgColorHolder
        val previousBg = previousItem as? BgColorHolder

        // The checks run in order and the first match decides. Two consecutive
        // SimpleRestaurantCardType1 items always form a boundary, and a separator that follows any
        // BgColorHolder never does, whatever its colour.
        if (currentItem is SimpleRestaurantCardType1 && previousItem is SimpleRestaurantCardType1) {
            true
        } else if (currentItem is ResSeperatorData && previousBg != null) {
            false
        } else if (currentItem is GridItem) {
            // A GridItem decides for itself through its own flag, so background colours are not
            // consulted for it.
            currentItem.isGridItem
        } else {
            // A boundary where only one of the two neighbours has a background colour
            currentBg?.bgColor != null && previousBg?.bgColor == null ||
                    currentBg?.bgColor == null && previousBg?.bgColor != null
        }
    },
    /*shouldApplyTopSpacing = */ { position ->
        val currentItem = adapter.getItems().getOrNull(position)
        // The next item is read because several rules depend on what follows the current position.
        val nextItem = adapter.getItems().getOrNull(position + 1)
        val nextBg = nextItem as? BgColorHolder
        // Order matters here. A HorizontalRvData whose first child is an uncoloured Type17 returns
        // true only when a TitleRvData follows; with any other next item the following branch
        // returns false.
        when {
            // When two text items are adjacent, the first one gets no top spacing.
            adapter.getItemOrNull(position) is ZTextViewItemRendererData &&
                    adapter.getItems().getOrNull(position + 1) is ZTextViewItemRendererData -> false
            // A separator gets no top spacing only when the next item has a colour type that is
            // present and is not "white".
            currentItem is ResSeperatorData && nextBg != null &&
                    nextBg.bgColor?.type != "white" && nextBg.bgColor?.type != null -> false
            currentItem is HorizontalRvData &&
                    currentItem.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType17 &&
                    (currentItem.horizontalListItems?.getOrNull(0) as? ImageTextSnippetDataType17)?.bgColor == null &&
                    nextItem is TitleRvData -> true
            currentItem is HorizontalRvData &&
                    currentItem.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType17 &&
                    (currentItem.horizontalListItems?.getOrNull(0) as? ImageTextSnippetDataType17)?.bgColor == null -> false
            // This acts as the fallback: every remaining item gets top spacing unless it is an
            // ImageTextSnippetDataType43.
            currentItem !is ImageTextSnippetDataType43 -> true
            else -> false
        }
    },
    /*bottomSpacingFor = */ {index ->
        val currentItem = adapter.getItems().getOrNull(index)
        val nextItem = adapter.getItems().getOrNull(index + 1)
        // The first match wins. Each branch pairs the current item's type, or its first horizontal
        // child's type, with the next item's type, and anything unmatched gets betweenSpacing.
        when {
            // A row of pills followed by a row of Type2 snippets gets no gap between them.
            currentItem is HorizontalRvData &&
                    currentItem.horizontalListItems.getOrNull(0) is PillRenderer.PillData &&
                    nextItem is HorizontalRvData &&
                    nextItem.horizontalListItems.getOrNull(0) is ImageTextSnippetDataType2 -> 0
            currentItem is HorizontalRvData &&
                    currentItem.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType17 &&
                    nextItem is TitleRvData -> OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            currentItem is HorizontalRvData &&
                    currentItem.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType43 &&
                    nextItem is SectionHeaderVR.Data -> OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.dimen_0)
            // Because && binds tighter than ||, this reads as a restaurant card followed by either
            // a title or a horizontal row, and both cases get size_20.
            currentItem is ZResCardBaseData && nextItem is TitleRvData ||
                    currentItem is ZResCardBaseData && nextItem is HorizontalRvData -> OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.size_20)
            // A carousel gallery followed by a title gets the looser spacing.
            currentItem is ZCarouselGalleryRvData &&
                    nextItem is TitleRvData -> OrderEvents.appContext.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            else -> betweenSpacing
        }
    }
)
}
