/*
 * Turns a packaging-quality response into recycler rows, three per section: the subtitle as text,
 * the section image, then the warning text. convert walks the sections in order and hands each one
 * to addQualityItems, which appends to the shared list. Two sections therefore produce six rows:
 * subtitle, image, warning, subtitle, image, warning. No header or summary row is added, and a
 * null data, details or sections level yields an empty list.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.converters

import com.library.zomato.ordering.R
import com.library.zomato.ordering.restaurant.coreFeatures.interfaces.ResponseConverter
import com.library.zomato.ordering.restaurant.coreFeatures.models.PackaginQualityDetailsData
import com.library.zomato.ordering.restaurant.coreFeatures.models.Details
import com.library.zomato.ordering.restaurant.coreFeatures.models.PackagingQualityResponse
import com.library.zomato.ordering.restaurant.coreFeatures.models.Section
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.TextSizeData
import com.zomato.ui.lib.data.zimageview.ZImageViewItemData
import com.zomato.ui.lib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PackagingQualityConverter : ResponseConverter<PackagingQualityResponse.PackagingQualityEnvelope> {
    override fun convert(response: PackagingQualityResponse.PackagingQualityEnvelope): List<UniversalRvData> {

        val data: PackaginQualityDetailsData? = response.data?.packagingQuality
        val details: Details? = data?.details
        val dataList = mutableListOf<UniversalRvData>()

        // The ?. chain stops at the first null level, so the forEach never runs and the empty list
        // is returned.
        details?.sections?.forEach { item ->
            addQualityItems(dataList, item)
        }

        return dataList
    }

    /**
     * Appends the rows for one section. All three rows get the same LayoutConfigData of dimension
     * resources, so a spacing change has to be made in all three copies alike.
     */
    private fun addQualityItems(dataList: MutableList<UniversalRvData>, item: Section) {
        // The subtitle row uses the same text size data as the warning row below it and takes its
        // colour from textColorAttr.
        dataList.add(
            ZTextViewItemRendererData(
                ZTextViewItemData(
                    text = TextData(
                        item.subtitle,
                        null,
                        TextSizeData("regular", "500")
                    ),
                    textColorAttr = 16842806,
                    layoutConfigData = LayoutConfigData(
                        R.dimen.section_header_default_separator_height,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                )
            )
        )
        // Width and height are pixel offsets, resolved through ResourceUtils from the height159
        // and height225 dimension resources when convert runs, and passed in as widthType and
        // heightType.
        dataList.add(
            ZImageViewItemRendererData(
                ZImageViewItemData(
                    widthType = ResourceUtils.getDimensionPixelOffset(R.dimen.height159),
                    heightType = ResourceUtils.getDimensionPixelOffset(R.dimen.height225),
                    imageURL = item.image,
                    layoutConfigData = LayoutConfigData(
                        R.dimen.section_header_default_separator_height,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                )
            )
        )
        // The warning row differs from the subtitle row only in its colour, which comes from
        // staticColor with the sushi_red_500 color resource instead of textColorAttr.
        dataList.add(
            ZTextViewItemRendererData(
                ZTextViewItemData(
                    text = TextData(
                        item.warning,
                        null,
                        TextSizeData("regular", "500")
                    ),
                    staticColor = R.color.sushi_red_500,
                    layoutConfigData = LayoutConfigData(
                        R.dimen.section_header_default_separator_height,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.section_header_default_separator_height,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                )
            )
        )
    }
}
