/*
 * Turns the repository's order-summary load state into two LiveData streams for one screen: a list
 * of recycler rows and an overlay shown during loading and error states. Both streams map the same
 * repo.loadState, so each state change can rebuild the rows and always produces a new overlay
 * object. Construction starts the first load, and the overlay's refresh listener calls the same
 * load again. Customer, order, ticket and order-id data are read from the repo only when the state
 * reaches LOADED.
 */
package com.application.zomato.zomaland.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.cart.repository.OrderSummaryContract
import com.application.zomato.zomaland.data.response.BookingItem
import com.application.zomato.zomaland.rvdata.BookingSuccessData
import com.application.zomato.zomaland.rvdata.TextItemData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.DualTextRvDataImpl
import com.zomato.ui.android.recyclerViews.universalRV.models.RestaurantSnippetRvData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class BookingSummaryViewModel(
        private val repo: OrderSummaryContract,
        private val resourceManager: ResourceProvider) : ViewModel() {

    /**
     * Backing list for every emission of rvItemsData; observers get this same instance each time,
     * so it is cleared and refilled in place rather than replaced.
     */
    private val rvItems: MutableList<UniversalRvData> = ArrayList()

    /**
     * LOADED rebuilds the rows and the loading and error states empty them. Any other state, such
     * as PARTIAL_LOAD, keeps the previous rows.
     */
    val rvItemsData: LiveData<List<UniversalRvData>> = Transformations.map(repo.loadState) { loadState ->
        when (loadState) {
            LoadState.LOADED -> buildItems()
            LoadState.LOADING,
            LoadState.FAILED,
            LoadState.INTERNET_NOT_AVBL,
            LoadState.NO_CONTENT -> rvItems.clear()
            else -> {}
        }
        rvItems
    }

    /**
     * Builds a fresh overlay on every state. FAILED sets the empty-state type to 1 when the
     * network is connected and to 0 otherwise, so a failure while offline gets the same type as
     * INTERNET_NOT_AVBL.
     */
    val overlayData: LiveData<NitroOverlayData> = Transformations.map(repo.loadState) { loadState ->
        val overlayData = NitroOverlayData()
        overlayData.sizeType = 1
        val ncvData = EmptyStateData()
        when (loadState) {
            LoadState.LOADING -> {
                overlayData.overlayType = 2
            }
            LoadState.FAILED -> {
                overlayData.overlayType = 1
                val type = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                ncvData.type = type
            }
            LoadState.INTERNET_NOT_AVBL -> {
                overlayData.overlayType = 1
                ncvData.type = 0
            }
            LoadState.NO_CONTENT -> {
                overlayData.overlayType = 1
                ncvData.type = 2
            }
            LoadState.LOADED,
            LoadState.PARTIAL_LOAD -> overlayData.overlayType = 0
        }
        overlayData.noContentViewData = ncvData
        // Retry goes back through the repo, whose new load states flow through both mappings
        // again.
        overlayData.ncvRefreshClickListener = object : ClickListener {
            override fun onClick(view: View) {
                repo.loadOrderSummary()
            }
        }
        overlayData
    }

    /**
     * Runs after the property initializers above, so both mappings already exist when the first
     * load is requested.
     */
    init {
        repo.loadOrderSummary()
    }

    /**
     * Row order is the booking-success header, the event snippet, a separator, one price row per
     * ticket, a separator, and a last row pairing the total-cost label with repo.orderIdText.
     * Clearing first keeps a repeated LOADED state from duplicating rows.
     */
    private fun buildItems() {
        rvItems.clear()
        rvItems.add(BookingSuccessData(repo.customerNameText, repo.customerEmailText))
        val padding = resourceManager.getIntResource(com.application.zomato.R.dimen.nitro_side_padding)
        val header = repo.order
        val restaurantSnippetRvData = RestaurantSnippetRvData()
        // A missing name, venue or image becomes an empty string, so the snippet never receives
        // null.
        restaurantSnippetRvData.restaurantName = header.name ?: ""
        restaurantSnippetRvData.restaurantAddress = header.venue?.name ?: ""
        restaurantSnippetRvData.restaurantLogoUrl = header.imageUrl ?: ""
        restaurantSnippetRvData.setTopBottomMargin(padding)
        rvItems.add(restaurantSnippetRvData)
        rvItems.add(SeparatorItemData())
        // Ticket rows are built into a temporary list and then appended in the repo's ticket
        // order.
        val formattedIss: MutableList<DualTextRvDataImpl> = ArrayList()
        for (item in repo.tickets) {
            formattedIss.add(buildDualTextItem(item, padding))
        }
        for (itemRvData in formattedIss) {
            rvItems.add(itemRvData)
        }
        rvItems.add(SeparatorItemData())
        rvItems.add(
            DualTextRvDataImpl(
                TextItemData(
                    resourceManager.getString(com.application.zomato.R.string.zomaland_total_cost),
                    2
                ),
                TextItemData(repo.orderIdText, 2)
            )
        )
    }

    /**
     * The left cell holds title and quantity and the right cell the formatted total price. Both
     * cells get the same top and bottom padding, so the two texts line up.
     */
    private fun buildDualTextItem(item: BookingItem, padding: Int): DualTextRvDataImpl {
        return DualTextRvDataImpl(
            buildQuantityItem(item, padding),
            TextItemData(item.totalPriceFormatted ?: "", 4).apply {
                topPadding = padding
                bottomPadding = padding
            }
        )
    }

    private fun buildQuantityItem(item: BookingItem, padding: Int): TextItemData {
        // Example: title "Pass" with quantity 2 gives "Pass x 2"; a null title gives " x 2".
        val quantityString = " x ${item.quantity}"

        return TextItemData((item.title ?: "") + quantityString, 4).apply {
            topPadding = padding
            bottomPadding = padding
            // The map has one entry, keyed by the quantity suffix and mapped to an empty string.
            textToDeeplinkMap = HashMap<String, String>(1).apply {
                put(quantityString, "")
            }
        }
    }


    /**
     * Builds a BookingSummaryViewModel whatever modelClass is requested, so it should only be
     * given to providers that ask for this class.
     */
    class Factory(
            private val repo: OrderSummaryContract,
            private val resourceManager: ResourceProvider) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BookingSummaryViewModel(repo, resourceManager) as T
        }
    }
}
