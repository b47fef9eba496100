/*
 * Turns ticket section models into RecyclerView item data for the full-ticket screen. buildRvItems
 * walks the section list in order and sends each item to a private builder chosen by its runtime
 * type. Between ordinary ticket cards it inserts grey separators, and it adjusts the separator in
 * front of a sponsor card. buildFooterItems wraps the footer in a list of its own, and the public
 * detail and refund builders turn single models into cards without going through buildRvItems.
 * Each builder wraps raw text in ZTextData with a theme color attribute and passes buttons, icons,
 * images and QR data through. The object keeps no state, so its methods can be called in any
 * order.
 */
package com.application.zomato.zomaland.v2.curator

import com.application.zomato.R
import com.application.zomato.zomaland.v2.data.ZLFullTicketCardData
import com.application.zomato.zomaland.v2.data.ZLFullTicketCodeData
import com.application.zomato.zomaland.v2.data.ZLFullTicketFooter
import com.application.zomato.zomaland.v2.data.ZLTicketDetail
import com.application.zomato.zomaland.v2.data.ZLTicketInfoHeader
import com.application.zomato.zomaland.v2.data.ZLTicketRefundDetail
import com.application.zomato.zomaland.v2.data.ZLTicketSectionItem
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType2
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType3
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType4
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType5
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardFooterData
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object TicketCurator {

    /**
     * Returns an empty list when sectionItems is null. Items of any type other than info header,
     * code data or ticket card produce no output and do not advance index.
     */
    fun buildRvItems(
        sectionItems: List<ZLTicketSectionItem>?
    ): MutableList<UniversalRvData> {
        val rvData = mutableListOf<UniversalRvData>()
        // Counts only the handled items seen so far, including the current one. It is compared
        // with the full list size to decide whether an ordinary card gets a trailing separator.
        var index = 0
        sectionItems
            ?.forEach { sectionItem ->
                when (sectionItem) {
                    is ZLTicketInfoHeader -> {
                        index++
                        rvData.add(buildInfoHeader(sectionItem))
                    }

                    is ZLFullTicketCodeData -> {
                        index++
                        rvData.add(buildCodeCard(sectionItem))
                    }

                    is ZLFullTicketCardData -> {
                        index++
                        if (sectionItem.isSponsor == true) {
                            // Sponsor cards narrow the side padding of the separator placed before them
                            (rvData.lastOrNull() as? SeparatorItemData)?.sidePadding =
                                ResourceUtils.getDimensionPixelSize(
                                    R.dimen.sushi_spacing_nano
                                )
                            // A sponsor card never adds a separator after itself. Only the
                            // separator already at the end of rvData is changed, and nothing is
                            // changed if the previous item is not a SeparatorItemData.
                            rvData.add(buildTicketCard(sectionItem))
                        } else {
                            if (index <= sectionItems.size) {
                                rvData.add(buildTicketCard(sectionItem))
                                // Example: for [header, card, card] the first card has index 2,
                                // which is less than 3, so it gets a separator. The second card
                                // has index 3 and gets none, giving header, card, separator, card.
                                // Because index skips unhandled items, [card, unknown] still puts
                                // a separator after the card.
                                if (index < sectionItems.size) {
                                    rvData.add(
                                        SeparatorItemData(R.color.sushi_grey_300)
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }

            }
        return rvData
    }

    /**
     * Always returns a mutable list with exactly one footer item, so the result has the same type
     * as buildRvItems.
     */
    fun buildFooterItems(footerItems: ZLFullTicketFooter): MutableList<UniversalRvData> {
        val rvData = mutableListOf<UniversalRvData>()
        rvData.add(buildFooter(footerItems))
        return rvData
    }

    /**
     * The return inside the inline forEach exits this function at the first ZLTicketInfoHeader. A
     * null or empty list gives false.
     */
    fun containsTicketInfoHeader(sectionItems: List<ZLTicketSectionItem>?): Boolean {
        sectionItems?.forEach {
            if (it is ZLTicketInfoHeader) {
                return true
            }
        }
        return false
    }

    /**
     * Lays the code data out in two columns: title, subtitle1 and subtitle2 on the left, and
     * subtitle3 to subtitle5 on the right. Only the title uses the primary text color. The spacing
     * object overrides nothing, so every spacing value comes from the defaults of
     * SpacingConfiguration.
     */
    private fun buildCodeCard(data: ZLFullTicketCodeData): ZLTicketCardDataType2 {
        val leftTitle = ZTextData.create(
            23,
            data.title,
            textColorAttr = android.R.attr.textColorPrimary
        )
        val leftSubtitle1 = ZTextData.create(
            23,
            data.subtitle1,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val leftSubtitle2 = ZTextData.create(
            23,
            data.subtitle2,
            textColorAttr = android.R.attr.textColorSecondary
        )

        val rightSubtitle1 = ZTextData.create(
            36,
            data.subtitle3,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val rightSubtitle2 = ZTextData.create(
            34,
            data.subtitle4,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val rightSubtitle3 = ZTextData.create(
            22,
            data.subtitle5,
            textColorAttr = android.R.attr.textColorSecondary
        )
        return ZLTicketCardDataType2(
            data.type,
            leftTitle,
            leftSubtitle1,
            leftSubtitle2,
            rightSubtitle1,
            rightSubtitle2,
            rightSubtitle3,
            data.qrCodeData,
            ZColorData.create(data.bgColor),
            object : SpacingConfiguration {},
        )
    }

    /**
     * Copies isSponsor onto the card and wraps the raw image data with ZImageData.create.
     * buttonData and bgColor are passed through unchanged.
     */
    private fun buildTicketCard(data: ZLFullTicketCardData): ZLTicketCardDataType3 {
        val title = ZTextData.create(
            23,
            data.title,
            textColorAttr = android.R.attr.textColorPrimary
        )
        val subtitle = ZTextData.create(
            21,
            data.subtitle,
            textColorAttr = android.R.attr.textColorSecondary
        )

        return ZLTicketCardDataType3(
            type = data.type,
            isSponsor = data.isSponsor,
            title = title,
            subtitle = subtitle,
            imageData = ZImageData.create(data.imageData),
            buttonData = data.buttonData,
            bgColor = data.bgColor,
            spacingConfiguration = object : SpacingConfiguration {},
        )
    }

    /**
     * Only the title is wrapped. The icon, background color and paymentSuccess flag are copied as
     * they are.
     */
    private fun buildInfoHeader(header: ZLTicketInfoHeader): ZLTicketInfoHeaderData {
        return ZLTicketInfoHeaderData(
            type = header.type,
            title = ZTextData.create(
                23,
                header.title,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            iconData = header.iconData,
            bgColor = header.bgColor,
            paymentSuccess = header.paymentSuccess
        )
    }

    /**
     * Maps buttonOne and buttonTwo onto the two footer button slots in the same order.
     */
    private fun buildFooter(footer: ZLFullTicketFooter): ZLTicketCardFooterData {
        return ZLTicketCardFooterData(
            buttonData1 = footer.buttonOne,
            buttonData2 = footer.buttonTwo,
        )
    }

    /**
     * Unlike the code card, this card puts all four texts in the primary text color.
     */
    fun buildTicketDetailCard(ticketData: ZLTicketDetail): ZLTicketCardDataType4 {
        return ZLTicketCardDataType4(
            title = ZTextData.create(
                23,
                ticketData.title,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            subtitle = ZTextData.create(
                21,
                ticketData.subtitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            rightTitle = ZTextData.create(
                23,
                ticketData.rightTitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            rightSubtitle = ZTextData.create(
                23,
                ticketData.rightSubtitle,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
    }

    /**
     * bottomSubtitle is placed in the bottomRightSubtitle slot. A null bgColor gives a null
     * backgroundColor.
     */
    fun buildRefundCard(refundData: ZLTicketRefundDetail): ZLTicketCardDataType5 {
        return ZLTicketCardDataType5(
            title = ZTextData.create(
                23,
                refundData.title,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            subtitle = ZTextData.create(
                23,
                refundData.subtitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            rightTitle = ZTextData.create(
                23,
                refundData.rightTitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            rightSubtitle = ZTextData.create(
                23,
                refundData.rightSubtitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            bottomRightSubtitle = ZTextData.create(
                23,
                refundData.bottomSubtitle,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            backgroundColor = refundData.bgColor?.color,
        )
    }

}
