/*
 * Turns timeline section models into RecyclerView item data: ticket cards grouped under timeline
 * headers, plus an optional info header built on its own. buildTimelineItems flattens the sections
 * into one list and keeps their order. buildHeaderItems and hasInfoHeader both depend only on
 * whether the header is null. The private builders wrap raw text in ZTextData and attach spacing
 * objects whose getters read dimension resources. The object keeps no state.
 */
package com.application.zomato.zomaland.v2.curator

import com.application.zomato.R
import com.application.zomato.zomaland.v2.data.ZLTicketData
import com.application.zomato.zomaland.v2.data.ZLTicketInfoHeader
import com.application.zomato.zomaland.v2.data.ZLTicketTimeline
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketCardDataType1
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketInfoHeaderData
import com.application.zomato.zomaland.v2.zomalandSnippets.ZLTicketTimelineHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

object TimelineCurator {

    /**
     * Example: section A has a header and 2 tickets, and section B has no header and 1 ticket. The
     * result is header A, separator, ticket, ticket, ticket, with no separator between cards or
     * between sections. A null list adds nothing, and so does a null header or null sectionItems.
     */
    fun buildTimelineItems(timelineSection: List<ZLTicketTimeline>?): MutableList<UniversalRvData> {
        val rvData = mutableListOf<UniversalRvData>()
        timelineSection?.forEach {
            if (it.timelineHeader != null) {
                rvData.add(buildTimelineHeader(it.timelineHeader))
                rvData.add(SeparatorItemData(R.color.sushi_grey_300))
            }
            if (it.sectionItems != null) {
                it.sectionItems.forEach { ticket -> rvData.add(buildTicketCard(ticket)) }
            }
        }

        return rvData
    }

    /**
     * Returns an empty list for a null header and a one-item list otherwise, so callers never
     * receive null.
     */
    fun buildHeaderItems(ticketHeader: ZLTicketInfoHeader?): MutableList<UniversalRvData> {
        val rvData = mutableListOf<UniversalRvData>()
        if (ticketHeader != null) {
            rvData.add(buildInfoHeaderData(ticketHeader))
        }
        return rvData
    }

    fun hasInfoHeader(ticketHeader: ZLTicketInfoHeader?): Boolean {
        return ticketHeader != null
    }

    /**
     * Maps the same fields as the info header builder in TicketCurator, wrapping only the title.
     */
    private fun buildInfoHeaderData(infoHeader: ZLTicketInfoHeader): ZLTicketInfoHeaderData {
        return ZLTicketInfoHeaderData(
            type = infoHeader.type,
            title = ZTextData.create(
                23,
                infoHeader.title,
                textColorAttr = android.R.attr.textColorPrimary
            ),
            iconData = infoHeader.iconData,
            bgColor = infoHeader.bgColor,
            paymentSuccess = infoHeader.paymentSuccess,
        )

    }

    /**
     * Uses a fixed black color resource instead of a theme attribute, so this header does not
     * follow the theme's text color.
     */
    private fun buildTimelineHeader(data: TextData): ZLTicketTimelineHeaderData {
        return ZLTicketTimelineHeaderData(
            timelineHeader = ZTextData.create(
                25,
                data,
                colorResId = R.color.sushi_black
            ),
            object : SpacingConfiguration {
                // The property getters run on every read, so the dimension is looked up each time
                // spacing is queried rather than once at build time.
                override val topSpacing: Int get() {
                    return ResourceUtils.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_micro
                    )
                }

                override val bottomSpacing: Int get() {
                    return ResourceUtils.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_macro
                    )
                }
            }
        )
    }

    /**
     * subtitle1 and subtitle2 go into the left slots and subtitle3 to subtitle5 into
     * ticketSubtitle3 to ticketSubtitle5. Named arguments make their order in the call irrelevant.
     * qrCodeData, ticketId and the click action are passed through unchanged.
     */
    private fun buildTicketCard(data: ZLTicketData): ZLTicketCardDataType1 {
        val title = ZTextData.create(
            24,
            data.title,
            textColorAttr = android.R.attr.textColorPrimary
        )

        val leftSubtitle1 = ZTextData.create(
            22,
            data.subtitle1,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val leftSubtitle2 = ZTextData.create(
            22,
            data.subtitle2,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val rightSubtitle1 = ZTextData.create(
            12,
            data.subtitle3,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val rightSubtitle2 = ZTextData.create(
            13,
            data.subtitle4,
            textColorAttr = android.R.attr.textColorSecondary
        )
        val rightSubtitle3 = ZTextData.create(
            13,
            data.subtitle5,
            textColorAttr = android.R.attr.textColorSecondary
        )

        return ZLTicketCardDataType1(
            imageData = ZImageData.create(data.imageData),
            ticketTitle = title,
            ticketSubtitle1 = leftSubtitle1,
            ticketSubtitle2 = leftSubtitle2,
            ticketSubtitle3 = rightSubtitle1,
            ticketSubtitle4 = rightSubtitle2,
            qrCodeData = data.qrCodeData,
            ticketId = data.ticketId,
            ticketSubtitle5 = rightSubtitle3,
            clickAction = data.clickActionData,
            spacingConfiguration = object : SpacingConfiguration {
                // Only bottom spacing is overridden, so every other side keeps the interface
                // defaults.
                override val bottomSpacing: Int get() {
                    return ResourceUtils.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_macro
                    )
                }
            },
        )

    }

}
