/*
 * Flattens the deals history timeline into recycler view rows. For each group it emits an optional
 * title row, a padding row, then headers and deal cards in section order, then another padding
 * row. For example, a titled group holding a header and a card gives title, padding, header, card,
 * padding. buildHeader is shared by standalone restaurant header rows and by the header embedded
 * in each deal card.
 */
package com.application.zomato.deals.dealsHistory.domain

import com.application.zomato.R
import com.application.zomato.deals.dealsHistory.data.DealCardItem
import com.application.zomato.deals.dealsHistory.data.DealsHistoryGroup
import com.application.zomato.deals.dealsHistory.data.RestaurantHeaderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.dealsHistoryCard.ZDealsHistoryCardDataType1
import com.zomato.ui.lib.organisms.snippets.resHeader.basic.ZResHeaderData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object DealsHistoryRvMapper {

    fun buildRvList(timeline: List<DealsHistoryGroup>?): List<UniversalRvData> {
        val rvItems: MutableList<UniversalRvData> = ArrayList()

        // A null timeline is treated as empty and gives an empty list, so the result is empty only
        // when there are no groups at all.
        for (group in timeline ?: emptyList()) {
            group.title?.let { title ->
                val rvTitle = ZTextViewItemRendererData(
                    ZTextViewItemData(
                        textData = ZTextData.create(
                            type = 26,
                            textColorAttr = android.R.attr.textColorPrimary,
                            textData = title
                        ),
                        layoutConfigData = LayoutConfigData(
                            paddingStart = R.dimen.sushi_spacing_page_side,
                            paddingEnd = R.dimen.sushi_spacing_page_side,
                            paddingBottom = R.dimen.sushi_spacing_page_side,
                            paddingTop = R.dimen.sushi_spacing_page_side
                        )
                    )
                )
                rvItems.add(rvTitle)
            }
            // This padding is added even when the group has no title or items, so every group
            // contributes at least two rows.
            rvItems.add(CartPaddingData())

            group.items?.forEach { item ->
                item.sectionItems?.forEach { sectionItem ->
                    when (sectionItem) {
                        is RestaurantHeaderItem -> buildHeader(sectionItem)?.let(rvItems::add)
                        is DealCardItem -> rvItems.add(buildDealCard(sectionItem))
                    }
                }
            }
            rvItems.add(CartPaddingData())
        }

        return rvItems
    }

    /**
     * Nullable because deal cards pass item.restaurant, which may be absent; the card then has no
     * header.
     */
    private fun buildHeader(item: RestaurantHeaderItem?): ZResHeaderData? {
        return item?.let {
            ZResHeaderData(
                title = ZTextData.create(
                    type = 24,
                    textColorAttr = android.R.attr.textColorPrimary,
                    textData = it.title
                ),
                subtitle = ZTextData.create(
                    type = 22,
                    textColorAttr = android.R.attr.textColorSecondary,
                    textData = it.subtitle
                ),
                image = ZImageData.create(it.image),
                clickAction = it.clickAction,
                spacingConfiguration = object : SpacingConfiguration {
                    // These getters resolve the dimension each time they are read rather than once
                    // at build time; all four sides use the page-side spacing.
                    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            )
        }
    }

    private fun buildDealCard(item: DealCardItem): ZDealsHistoryCardDataType1 {
        // button and clickAction are passed through unchanged; DealsHistoryActionHandler later
        // reads button.clickAction on button clicks and cardActionItemData on card clicks.
        return ZDealsHistoryCardDataType1(
            resHeader   = buildHeader(item.restaurant),
            dealTitle   = ZTextData.create(
                type = 36,
                textColorAttr = android.R.attr.textColorPrimary,
                textData = item.title),
            tagData     = ZTagData.Factory.create(item.tag),
            dealSubtitle1 = ZTextData.create(
                type = 23,
                textColorAttr = android.R.attr.textColorSecondary,
                textData = item.subtitle1),
            dealSubtitle2 = ZTextData.create(
                type = 31,
                textColorAttr = android.R.attr.textColorPrimary,
                textData = item.subtitle2),
            dealCompositeSubtitle1 = item.compositeSubtitle1,
            button      = item.button,
            rating      = item.rating,
            cardActionItemData = item.clickAction,
            spacingConfiguration = object : SpacingConfiguration {
                // Only left, right and bottom spacing are overridden here, and the bottom uses
                // sushi_spacing_extra instead of the page-side spacing.
                override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        )
    }
}
