/*
 * Flattens deal-detail sections into the recycler rows the screen shows, keeping section and item
 * order. Each item is dispatched on its type string to a helper, and that helper appends its own
 * rows and CartPaddingData spacers to one shared list. Unknown types add nothing, and a null
 * section list yields an empty list.
 */
package com.application.zomato.deals.dealDetails.domain

import com.application.zomato.R
import com.application.zomato.deals.dealDetails.data.DealDetailsSection
import com.application.zomato.deals.dealDetails.data.MultipleSubtitlesItem
import com.application.zomato.deals.dealsCart.data.DealsCardNetworkDataType2
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.deals.type2.ZDealCardDataType2
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object DealDetailsItemMapper {

    fun mapToRvData(details: List<DealDetailsSection>?): List<UniversalRvData> {
        val list = arrayListOf<UniversalRvData>()
        details?.forEach {
            // A null item or null type hits return@forEach, which leaves only this inner lambda,
            // so later items still run. Type strings other than the two handled here add no rows.
            it.sectionItems?.forEach { it ->
                when (it?.type ?: return@forEach) {
                    "DEAL_CARD_TYPE_2" -> {
                        // as? gives null when the parsed class does not match the type string, and
                        // the helper then adds nothing.
                        addDealCard(it as? DealsCardNetworkDataType2, list)
                    }
                    "MULTIPLE_SUBTITLES" -> {
                        addMultipleSubtitles(it as? MultipleSubtitlesItem, list)
                    }
                }
            }
        }
        return list
    }

    /**
     * Adds a title row, one CartPaddingData spacer, then one row per subtitle in list order. Each
     * subtitle row shows the dot string from resources followed by the subtitle's text, passed
     * through MarkdownFormatter. A null item adds nothing.
     */
    private fun addMultipleSubtitles(
        item: MultipleSubtitlesItem?,
        list: MutableList<UniversalRvData>,
    ) {
        item?.run {
            list.add(
                ZTextViewItemRendererData(
                    textViewItemData = ZTextViewItemData(
                        textData = ZTextData.create(
                            type = 25,
                            textData = title,
                        ),
                        layoutConfigData = LayoutConfigData(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                        )
                    )
                )
            )
            list.add(CartPaddingData())
            // mapNotNull only drives the loop here; its result is discarded and the rows are added
            // inside. A null subtitle still adds a row, with formatted empty text and no TextData.
            verticalSubtitles?.mapNotNull {
                val seqCharDot = MarkdownFormatter.format(
                    if (it?.text != null) " ${ResourceUtils.getString(R.string.dot)} ${it.text}" else ""
                )
                // The subtitle's own text is blanked after it has been copied into seqCharDot.
                // This writes into the parsed response object itself.
                it?.text = ""
                list.add(
                    ZTextViewItemRendererData(
                        textViewItemData = ZTextViewItemData(
                            textData = ZTextData.create(
                                type = 2,
                                textData = it,
                                text = seqCharDot,
                                textColorAttr = android.R.attr.textColorSecondary,
                            ),
                            layoutConfigData = LayoutConfigData(
                                marginBottom = R.dimen.sushi_spacing_macro,
                                marginStart = R.dimen.sushi_spacing_page_side,
                                marginEnd = R.dimen.sushi_spacing_page_side,
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Wraps a DEAL_CARD_TYPE_2 item in a ZDealCardDataType2 with page-side left and right spacing,
     * macro bottom spacing and extra top spacing. It then appends two CartPaddingData spacers
     * after the card. A null item adds nothing.
     */
    private fun addDealCard(it: DealsCardNetworkDataType2?, list: MutableList<UniversalRvData>) {
        it?.let { item ->
            val dealCard = ZDealCardDataType2(
                networkDealData = item,
                image = ZImageData.create(
                    imageData = item.image,
                    colorFallback = R.color.color_transparent
                ),
                title = ZTextData.create(36, textData = item.title),
                description = ZTextData.create(13, textData = item.description),
                compositeSubtitle1 = item.compositeSubtitle1,
                compositeSubtitle2 = item.compositeSubtitle2,
                spacingConfiguration = object : SpacingConfiguration {
                    // Each getter reads the dimension resource on every access rather than storing
                    // a pixel value.
                    override val leftSpacing: Int get() {
                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }

                    override val rightSpacing: Int get() {
                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    }

                    override val bottomSpacing: Int get() {
                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }

                    override val topSpacing: Int get() {
                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                    }

                }
            )
            list.add(dealCard)

            list.add(CartPaddingData())

            list.add(CartPaddingData())
        }
    }
}
