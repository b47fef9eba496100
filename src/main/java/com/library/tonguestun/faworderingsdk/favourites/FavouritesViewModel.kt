/*
 * Turns the favourites repository's loading state into menu rows and full-page overlays for the
 * favourites screen, and sends quantity changes back to it. Each emission of resourceData is
 * mapped: loading shows a shimmer, error shows a full-page no-content view, and success logs a
 * page-open analytics event and builds MenuItemData seeded with the repository's stored
 * quantities. Refresh, retry and overlay clicks call back into the repository. Quantity steps
 * update the repository first, then publish an app-wide event.
 */
package com.library.tonguestun.faworderingsdk.favourites

import com.library.tonguestun.faworderingsdk.favourites.QuickOrderViewModel as FavouritesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.CommandTypes
import com.library.tonguestun.faworderingsdk.location.models.AddressProvider
import com.library.tonguestun.faworderingsdk.location.models.CafeAddresses
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemData
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewRenderer
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.zdatakit.callbacks.ClickListener

class FavouritesViewModel(
    private val favouritesRepository: FavouritesRepository,
    private val vendorId: Int? = null
) : BaseViewModel2(), MenuItemViewRenderer.ItemActionListener {
    /**
     * Always builds a FavouritesViewModel with the captured repository and vendorId and casts it
     * to T, whatever modelClass is asked for.
     */
    class FavouritesViewModelFactory(
        private val favouritesRepository: FavouritesRepository,
        private val vendorId: Int?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavouritesViewModel(favouritesRepository, vendorId) as T
        }
    }

    /**
     * Passes the repository's summaryData through unchanged.
     */
    val subtitleText: LiveData<Pair<Int, Double>> =
        Transformations.map(favouritesRepository.summaryData) {
            it
        }

    /**
     * Carries the itemId and quantity pair given to addFavourite.
     */
    val itemAddedEvent: SingleLiveEvent<Pair<String, Int>> = SingleLiveEvent()

    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Yields null for loading, error and empty results, so the screen shows the overlay that
     * branch set instead of a list.
     */
    val items: LiveData<List<RecyclerViewItemTypes>?> =
        Transformations.map(favouritesRepository.resourceData) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    showShimmerLoader()
                    null
                }

                Resource.Status.ERROR -> {
                    showFullPageNCV()
                    null
                }

                Resource.Status.SUCCESS -> {
                    // If no address is loaded or it is not a CafeAddresses, an empty string is
                    // tracked as the address.
                    val addresses = AddressProvider.addresses.value as? CafeAddresses
                    // The third argument is always empty; the item count is sent as text, so three
                    // items give "3", and missing data gives "".
                    FawAnalytics.trackQuickOrderPageOpen(
                        addresses?.address1?.text ?: "",
                        vendorId?.toString() ?: "",
                        "",
                        resource.data?.data?.foodItems?.items?.size?.toString() ?: ""
                    )

                    // Missing fields fall back to an empty name, a price of 0.0, non-veg and
                    // unavailable. Quantity comes from quantityMap by itemId, so item "42" with a
                    // map entry of 2 shows 2, and any item without an entry shows 0.
                    resource.data?.data?.foodItems?.items.orEmpty().map {
                        MenuItemData(
                            itemName = it.attributes?.name ?: "" ,
                            itemId = it.itemId ?: "" ,
                            counterId = it.attributes?.foodCounterId ?: "",
                            price = it.attributes?.price ?: 0.0,
                            isVeg = it.attributes?.isVeg ?: false,
                            isEnabled = it.attributes?.isAvailable ?: false,
                            tax = null, vegStatus = 0, statusImage = null,
                            description = it.attributes?.description,
                            quantity = favouritesRepository.quantityMap[it.itemId.orEmpty()] ?: 0,
                            vendorName = ResourceUtils.getString(
                                R.string.item_vendor_name,
                                it.attributes?.vendorName
                            ) ,
                            itemTags = it.attributes?.tags
                        )
                    }.let {

                        // An empty list switches to the no-content overlay and returns null.
                        // Otherwise any overlay is hidden before the rows are returned.
                        if(ListUtils.isEmpty(it)){
                            showNoContent()
                            return@let null
                        } else {
                            hideFullPageNCV()
                        }

                        return@let it
                    }

                }
            }
        }

    fun refreshFavourites() {
        favouritesRepository.fetchFavourites()
    }

    /**
     * Builds the empty-favourites overlay with its image and message; its refresh click goes
     * through onRetry.
     */
    override fun showNoContent(visible: Boolean) {
        val overlayData = NitroOverlayData()
        overlayData.setSizeType(1)
        overlayData.setNcvRefreshClickListener(ClickListener { onRetry() })
        overlayData.setOverlayType(1)
        overlayData.setNcvType(2)
        val emptyStateData = EmptyStateData(-1)
        emptyStateData.imageRes = EmptyStateImages.noFavoriteOrderImage
        val message: String = ResourceUtils.getString(R.string.order_to_see_favorites)
        emptyStateData.subtitle = message
        overlayData.setNoContentViewData(emptyStateData)
        overlayState.value = overlayData
    }

    /**
     * Asks the repository to refresh quantities only, without fetching the favourites again.
     */
    fun retryFavourites() {
        favouritesRepository.refreshQuantities()
    }

    /**
     * When the current overlay's ncvType is -1, only refreshEvent is cleared. In every other case,
     * including no overlay, the favourites are fetched again.
     */
    override fun onRetry() {
        val overlay = overlayState.value
        if (overlay != null && overlay.ncvType == -1) {
            refreshEvent.clear()
        } else {
            favouritesRepository.fetchFavourites()
        }
    }

    /**
     * The repository is updated before the ITEM_QUANTITY_CHANGED event is published, so listeners
     * see the new quantity already stored.
     */
    override fun onStepChanged(
        itemId: String,
        counterId: String,
        quantity: Int,
        position: Int,
        price: Double,
        data: MenuItemData
    ) {
        if (itemId == null || counterId == null) return
        favouritesRepository.updateQuantity(itemId, counterId, quantity, position, price)
        DefaultEventBus.getInstance().publish(
            Event(CommandTypes.ITEM_QUANTITY_CHANGED, Pair(itemId, quantity))
        )
    }

    /**
     * Emits the added pair, then rebuilds quantities from the last loaded data. If nothing has
     * loaded yet, only the event fires.
     */
    fun addFavourite(itemId: String, quantity: Int) {
        itemAddedEvent.value = itemId to quantity

        favouritesRepository.resourceData.value?.data?.let {
            favouritesRepository.populateQuantities(it)
        }
    }
}
