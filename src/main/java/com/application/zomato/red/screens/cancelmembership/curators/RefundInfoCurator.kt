/*
 * Flattens the refund-info page payload into recycler items. buildRefundInfoItems walks
 * sectionItems in order: a calculation row becomes a key-value row plus an optional subtitle, a
 * separator becomes SeparatorItemData with femto side padding, and a button becomes
 * ActionButtonData. Null sectionItems give an empty list, and item types outside these three add
 * nothing.
 */
package com.application.zomato.red.screens.cancelmembership.curators

import com.application.zomato.R
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM
import com.application.zomato.red.screens.cancelmembership.data.GoldRefundInfoNextPageActionData
import com.application.zomato.red.screens.cancelmembership.data.RefundInfoButtonItem
import com.application.zomato.red.screens.cancelmembership.data.RefundInfoCalculationItem
import com.application.zomato.red.screens.cancelmembership.data.RefundInfoSeparatorItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RefundInfoCurator {

    /**
     * For example, a calculation with a blank subtitle, then a separator, then a button item whose
     * button is null, gives two items: the key-value row and the separator.
     */
    fun buildRefundInfoItems(data: GoldRefundInfoNextPageActionData): List<UniversalRvData> {
        val items = mutableListOf<UniversalRvData>()
        data.sectionItems?.forEach { item ->
            when (item) {
                is RefundInfoCalculationItem -> {
                    items += buildCalculationItems(item)
                }

                is RefundInfoSeparatorItem -> {
                    items += SeparatorItemData().apply {
                        sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    }
                }

                is RefundInfoButtonItem -> {
                    // A button item with no button adds nothing, rather than an empty button.
                    item.button?.let { button ->
                        items += buildActionButton(button)
                    }
                }
            }
        }
        return items
    }

    /**
     * Copies the image URL, title text and subtitle text from the snippet into their positional
     * slots, leaving the other slots null. It then copies the click action and tracking list.
     */
    fun buildActionButton(data: ActionSnippetType1Data): UniversalRvData {
        return ActionButtonData(
            data.image?.url,
            null,
            data.title?.text,
            null,
            null,
            data.subtitle?.text,
            null,
            clickAction = data.clickAction
        ).apply {
            trackingDataList = data.trackingDataList
        }
    }

    /**
     * The first item is always the key-value row: title at 14 and value at 24, both coloured by
     * textColorPrimary, with mini spacing on both sides of the layout config.
     */
    fun buildCalculationItems(data: RefundInfoCalculationItem): List<UniversalRvData> {
        val items = mutableListOf<UniversalRvData>()
        items.add(
            KeyValueVM.Companion.ItemData(
                ZTextData.Companion.create(14, data.title, textColorAttr = android.R.attr.textColorPrimary),
                ZTextData.Companion.create(24, data.value, textColorAttr = android.R.attr.textColorPrimary),
                LayoutConfigData(R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini)
            )
        )

        // The subtitle is added only when its text is non-null and not blank. A subtitle of "  "
        // or a null text is dropped.
        data.subtitle?.takeIf { it.text?.isNotBlank() == true }?.let { subtitle ->
            items += ZTextViewItemRendererData(
                ZTextViewItemData(ZTextData.Companion.create(25, subtitle)),
                spacingConfiguration = getSpacingConfig()
            )
        }

        return items
    }

    /**
     * Each getter resolves its dimension every time it is read, not once. Left and right use
     * page-side spacing, and top and bottom are zero.
     */
    private fun getSpacingConfig(): SpacingConfiguration {
        return object : SpacingConfiguration {
            override val leftSpacing: Int get() {
                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }

            override val rightSpacing: Int get() {
                return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }

            override val topSpacing: Int get() {
                return ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            }

            override val bottomSpacing: Int get() {
                return ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            }
        }
    }
}
