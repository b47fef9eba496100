/*
 * Builds the rows of a single ticket's detail screen from the repository's ticket LiveData and
 * tracks whether a ticket is present. Each ticket emission is mapped into rows for a QR code, date
 * and time, venue with a directions button, ticket number and price, and optional sponsor and info
 * rows. A null ticket clears the rows. The price, discount and quantity getters read the repo
 * directly on every access, not from the mapped ticket.
 */
package com.application.zomato.zomaland.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.cart.repository.TicketContract
import com.application.zomato.zomaland.data.tickets.Ticket
import com.application.zomato.zomaland.rvdata.IconTextRvData
import com.application.zomato.zomaland.rvdata.QrCodeItemData
import com.application.zomato.zomaland.rvdata.TextItemData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData
import com.zomato.ui.android.nitro.tablecell.ZListItem
import com.zomato.ui.android.recyclerViews.universalRV.models.DualTextRvDataImpl
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.models.ZTextButtonRvData
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TicketViewModel(
        private val repo: TicketContract,
        private val resourceManager: ResourceProvider) : ViewModel() {

    /**
     * Set to true when a non-null ticket arrives and to false when the ticket is null. postValue
     * delivers the change on the main thread later, not synchronously inside the mapping.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val itemList: MutableList<UniversalRvData> = ArrayList()

    /**
     * Returns the shared itemList instance, so observers see each rebuild in the same list object.
     */
    val rvItemsData: LiveData<List<UniversalRvData>> = Transformations.map(repo.ticket) { ticket ->
        if (ticket != null) {
            loadingState.postValue(true)
            buildItems(ticket)
        } else {
            loadingState.postValue(false)
            itemList.clear()
        }
        itemList
    }

    val loading: LiveData<Boolean>
        get() = loadingState

    /**
     * These getters read the repo on each access; isSingleEntry is true only when quantity is
     * exactly 1.
     */
    val unitPrice get() = repo.price

    val taxAmount get() = repo.discount

    val isSingleEntry get() = repo.quantity == 1

    /**
     * Row order is QR code, separator, date and time, separator, venue, separator, labels row,
     * values row, then sponsor and info. Each of those last two is preceded by its own separator
     * and is added only when its text is present.
     */
    private fun buildItems(ticket: Ticket) {
        itemList.clear()
        // One separator instance is reused for every separator row, up to five times per ticket.
        // Changing its padding therefore changes all of them.
        val separatorData = SeparatorItemData().apply {
            sidePadding = 0
            topPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_side_padding)
            bottomPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_side_padding)
        }
        // The QR row takes the repo's name together with the ticket's allowance and subtitle, with
        // empty strings in place of nulls.
        itemList.add(
                QrCodeItemData(
                        null,
                        repo.name,
                        ticket.maxAllowed.orEmpty(),
                        ticket.qrSubtitle.orEmpty()))

        itemList.add(separatorData)
        addDateAndTime(ticket)
        itemList.add(separatorData)
        addVenue(ticket)
        itemList.add(separatorData)

        // The labels row pairs the ticket-number label with the total-price label. Both labels
        // have no side padding and a small bottom gap above the values row.
        val ticketLabelItem = TextItemData(resourceManager.getString(com.application.zomato.R.string.zomaland_ticket_number), 4).apply {
            textViewColor = 1
            setSidePadding(0)
            bottomPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_4)
        }

        val priceLabelItem = TextItemData(resourceManager.getString(com.application.zomato.R.string.total_price), 4).apply {
            setSidePadding(0)
            bottomPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_4)
            textViewColor = 1
        }

        itemList.add(
                DualTextRvDataImpl(ticketLabelItem, priceLabelItem))

        // The values row sits under the labels row in the same left and right positions. A null
        // ticket id or price shows as an empty string.
        val ticketNumberItem = TextItemData(ticket.userTicketId ?: "", 7).apply {
            setSidePadding(0)
        }
        val priceItem = TextItemData(ticket.priceFormatted.orEmpty(), 7).apply {
            setSidePadding(0)
        }

        itemList.add(
                DualTextRvDataImpl(ticketNumberItem, priceItem))

        addSponsor(ticket, separatorData)
        addInfo(ticket, separatorData)
    }

    /**
     * Adds an icon row built from the formatted start date, then a text row with the formatted
     * time. That text row is indented by the 16 dimension on both sides.
     */
    private fun addDateAndTime(ticket: Ticket) {
        val calendarItem = IconTextRvData(
                "$ ${ticket.startDateFormatted}",
                resourceManager.getString(com.application.zomato.R.string.icon_calendar))

        itemList.add(calendarItem)

        val dateItem = TextItemData(ticket.timeFormatted ?: "", 4).apply {
            textViewColor = 1
            topPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_4)
            setSidePadding(resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_16))
        }

        itemList.add(dateItem)
    }

    /**
     * Adds an icon row with the event name, an indented venue-name row, and a directions text
     * button of size 2.
     */
    private fun addVenue(ticket: Ticket) {
        val venueItem = IconTextRvData(
                "$ ${ticket.eventName}",
                resourceManager.getString(com.application.zomato.R.string.iconfont_t_map_pin_line))

        itemList.add(venueItem)

        val venueDetailsItem = TextItemData(ticket.eventVenueName ?: "", 4).apply {
            textViewColor = 1
            topPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_4)
            setSidePadding(resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_16))
        }

        itemList.add(venueDetailsItem)

        val directionItem = ZTextButtonRvData(resourceManager.getString(com.application.zomato.R.string.zomaland_get_directions)).apply {
            topPadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_padding_8)
            sidePadding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_vertical_padding_16)
            size = 2
        }

        itemList.add(directionItem)
    }

    /**
     * Skips the whole block, including its separator, unless both the sponsor text and the sponsor
     * image URL are non-blank.
     */
    private fun addSponsor(ticket: Ticket, data: SeparatorItemData) {
        if (ticket.sponsorText.isNullOrBlank() || ticket.sponsorImageUrl.isNullOrBlank()) {
            return
        }
        itemList.add(data)
        val item = ZListItemRvData().apply {
            titleText = ticket.sponsorText
            titleColor = resourceManager.getDimensionResource(com.application.zomato.R.color.z_text_color)
            bottomPadding
            imageUrl = ticket.sponsorImageUrl
            imageSize = ZListItem.ImageSize.MEDIUM
        }
        itemList.add(item)
    }

    /**
     * Adds nothing when the info text is blank. A custom text color is parsed only when
     * infoTextColor is non-blank.
     */
    private fun addInfo(ticket: Ticket, data: SeparatorItemData) {
        if (ticket.infoText.isNullOrBlank()) {
            return
        }
        itemList.add(data)
        val item = TextItemData(ticket.infoText.orEmpty(), 4)
        if (!ticket.infoTextColor.isNullOrBlank()) {
            item.textColorValue = TextSpanUtils.parseColorOrZero(ticket.infoTextColor)
        }
        itemList.add(item)
    }


    /**
     * Creates a TicketViewModel for any requested modelClass, so it must only back requests for
     * this class.
     */
    class Factory(
            private val repo: TicketContract,
            private val resourceManager: ResourceProvider) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TicketViewModel(repo, resourceManager) as T
        }
    }
}
