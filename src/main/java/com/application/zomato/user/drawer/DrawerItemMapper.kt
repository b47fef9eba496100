/*
 * Flattens a drawer section builder into one ordered list of recycler view rows through
 * buildDrawerItems. The data type of each section decides which rows it adds and whether a
 * separator follows it. Private helpers build the spacing for every row from dimension resources.
 * All spacing objects share the same left and right insets and differ only in their top and bottom
 * values.
 */
package com.application.zomato.user.drawer

import com.application.zomato.R
import com.application.zomato.user.drawer.data.DrawerBottomSection
import com.application.zomato.user.drawer.data.DrawerListingSectionData
import com.application.zomato.user.drawer.data.DrawerSectionBuilder
import com.application.zomato.user.drawer.data.DrawerTagSection
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class DrawerItemMapper {

    /**
     * Returns an empty list when the builder or its sections are null. Otherwise rows are appended
     * in section order, so the result keeps the builder's ordering.
     */
    fun buildDrawerItems(sectionBuilder: DrawerSectionBuilder?): List<UniversalRvData> {
        val itemList: MutableList<UniversalRvData> = ArrayList()

        sectionBuilder?.sections?.forEachIndexed { idx, item ->
            var hasSeparator = true
            var isSpaceBetween = true
            val data = item.data
            when (data) {
                is DrawerListingSectionData -> {
                    // A listing section adds its title row first, then one row per item, each with
                    // a spacing-between top offset and zero bottom offset.
                    itemList.add(createTextItem(data.title))

                    itemList.addAll(data.items.map {
                        TextListingData(
                            TextData(it.title?.text),
                            it.icon,
                            it.clickAction,
                            createSpacing(
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_between),
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0)
                            )
                        )
                    })
                }
                is DrawerTagSection -> {
                    // Tag sections still get a separator, but it has zero top and bottom spacing
                    // instead of the spacing-between top offset.
                    isSpaceBetween = false
                    itemList.add(
                        TextTagItemData(
                            data.title,
                            data.tagData,
                            data.clickAction,
                            createDefaultSpacing()
                        )
                    )
                }
                is DrawerBottomSection -> {
                    hasSeparator = false
                    // Bottom sections add no separator, and only the first item gets the
                    // spacing-between top offset. For example, three items produce one spaced row
                    // followed by two flush rows.
                    itemList.addAll(data.items.mapIndexed { idx, it ->
                        TextListingData(TextData(it.title?.text), null, it.clickAction,
                            if (idx == 0) {
                                createSpacing(
                                    ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_between),
                                    ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0)
                                )
                            } else {
                                createDefaultSpacing()
                            })
                    })
                }
                else -> hasSeparator = false
            }

            // Only listing and tag sections are followed by a separator
            if (hasSeparator) {
                itemList.add(
                    ResSeperatorData(
                        spacingConfiguration = if (isSpaceBetween) {
                            createSpacing(
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_between),
                                ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0)
                            )
                        } else createDefaultSpacing()
                    ).apply {
                        // Both padding flags are turned off on every separator, whichever spacing
                        // variant it received.
                        topPaddingEnabled = false
                        bottomPaddingEnabled = false
                    }
                )
            }
        }

        return itemList
    }

    /**
     * Sets zero top and bottom spacing and keeps the shared side insets from createSpacing.
     */
    private fun createDefaultSpacing() =
        createSpacing(
            ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0),
            ResourceUtils.getDimensionPixelOffset2(R.dimen.dimen_0)
        )

    /**
     * Builds a section title row in grey 900, with base spacing above and spacing-between below
     * through createTopSpacing.
     */
    private fun createTextItem(data: TextData?): ZTextRvData {
        return ZTextRvData(
            ZTextData.create(
                25,
                data,
                colorResId = R.color.sushi_grey_900
            ),
            createTopSpacing(ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base))
        )
    }

    private fun createTopSpacing(spacing: Int) = createSpacing(
        spacing,
        ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_between)
    )

    /**
     * Builds an anonymous SpacingConfiguration whose top and bottom values come from the
     * arguments. The left inset uses the action item drawable size dimension and the right inset
     * uses the page side dimension, both resolved when the object is created.
     */
    private fun createSpacing(
        top: Int,
        bottom: Int
    ) =
        object : SpacingConfiguration {
            override val rightSpacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
            override val leftSpacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_action_item_drawable_size)
            override val topSpacing = top
            override val bottomSpacing = bottom
        }
}
