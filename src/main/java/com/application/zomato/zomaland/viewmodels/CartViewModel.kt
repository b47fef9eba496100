/*
 * Drives a ticket cart screen from a CartContract repository. The repository's loadState feeds
 * three mapped streams: the recycler rows, the overlay drawn over them, and a partial-load flag
 * that goes with the button streams into CartButtonMediator. Rows are rebuilt into the shared
 * rvItems list on LOADED. Quantity changes and checkout read the ticket rows back into
 * CartUploadData for the repository. A refresh starts when the view model is created, and the
 * overlay's retry action starts another.
 */
package com.application.zomato.zomaland.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.zomaland.cart.repository.CartButtonMediator
import com.application.zomato.zomaland.cart.repository.CartContract
import com.application.zomato.zomaland.data.cart.CartUploadData
import com.application.zomato.zomaland.rvdata.CartRvItemImpl
import com.application.zomato.zomaland.rvdata.TextItemData
import com.library.zomato.ordering.nitro.cart.CartButtonData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.DualTextRvDataImpl
import com.zomato.ui.android.recyclerViews.universalRV.models.ICartRvItem
import com.zomato.ui.android.recyclerViews.universalRV.models.RestaurantSnippetRvData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class CartViewModel(
    private val repository: CartContract,
    private val resourceManager: ResourceProvider
) : ViewModel() {

    /**
     * One list reused for every emission of rvItemsData. buildItems and the clearing states mutate
     * it in place, and syncCart reads the ticket rows back out of it.
     */
    private val rvItems = mutableListOf<UniversalRvData>()

    /**
     * Set true on PARTIAL_LOAD and false on LOADING, FAILED, INTERNET_NOT_AVBL and NO_CONTENT.
     * After LOADED it holds whether any ticket already has a quantity above zero.
     */
    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Transformations.map runs only while the result has an active observer, so rows are built and
     * loadingState is updated only while the screen observes this stream. A null state matches no
     * branch and re-emits the current list unchanged.
     */
    private val rvItemsData: LiveData<List<UniversalRvData>> = Transformations.map(
        repository.loadState, Function<LoadState?, List<UniversalRvData>> {
                when (it) {
                    LoadState.PARTIAL_LOAD -> loadingState.value = true
                    LoadState.LOADED -> buildItems()
                    LoadState.LOADING,
                    LoadState.FAILED,
                    LoadState.INTERNET_NOT_AVBL,
                    LoadState.NO_CONTENT -> {
                        loadingState.value = false
                        rvItems.clear()
                    }
                }

                rvItems
            }
    )

    /**
     * Builds a new overlay object for every state. The empty-state type is only changed for
     * FAILED, INTERNET_NOT_AVBL and NO_CONTENT. A null state falls to else and keeps the default
     * overlay type.
     */
    private val overlayData: LiveData<NitroOverlayData?> = Transformations.map(
        repository.loadState, Function<LoadState?, NitroOverlayData> {
                val overlayData = NitroOverlayData()
                overlayData.sizeType = 1
                val emptyStateData = EmptyStateData()
                when (it) {
                    LoadState.LOADING -> overlayData.overlayType = 2
                    LoadState.LOADED -> overlayData.overlayType = 0
                    LoadState.FAILED -> {
                        overlayData.overlayType = 1
                        // Connectivity is read when the state is mapped, so the same FAILED state
                        // gives a different empty-state type online and offline.
                        emptyStateData.type = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                    }
                    LoadState.INTERNET_NOT_AVBL -> {
                        overlayData.overlayType = 1
                        emptyStateData.type = 0
                    }
                    LoadState.NO_CONTENT -> {
                        overlayData.overlayType = 1
                        emptyStateData.type = 2
                    }
                    LoadState.PARTIAL_LOAD -> overlayData.overlayType = 0
                    else -> {}
                }
                overlayData.noContentViewData = emptyStateData
                // The retry click calls reload, which refreshes the repository and pushes new
                // states through both maps.
                overlayData.setNcvRefreshClickListener(ClickListener { reload() })

                overlayData
            }
    )

    private val cartButtonData: CartButtonMediator = CartButtonMediator(
            repository.buyButton,
            repository.paymentSummary,
            repository.buyEnabled,
            Transformations.map(repository.loadState, PartialLoadMapper),
            resourceManager
    )

    /**
     * Loading begins at construction, so the screen does not trigger the first fetch itself.
     */
    init {
        repository.refresh()
    }

    fun getRvItemsData(): LiveData<List<UniversalRvData>> = rvItemsData

    fun getOverlayData(): LiveData<NitroOverlayData?> = overlayData

    fun getLoading(): LiveData<Boolean> = loadingState

    fun getCartButtonData(): LiveData<CartButtonData?> = cartButtonData

    fun getCartSummary() = repository.popupState

    fun reload() {
        repository.refresh()
    }

    /**
     * The item and position are ignored: any add or remove re-uploads the whole selection built
     * from rvItems.
     */
    fun onItemAdded(rvItem: ICartRvItem, position: Int) {
        syncCart()
    }

    fun onItemRemoved(rvItem: ICartRvItem, position: Int) {
        syncCart()
    }

    /**
     * Reads the list passed in rather than rvItems, and keeps only CartRvItemImpl rows with
     * quantity above zero. For example, ticket rows at quantities 2, 0 and 1 produce two
     * SelectedTicket entries, for the first and third tickets.
     */
    fun submitCart(items: List<UniversalRvData?>) {
        val uploadData = items
                .filterIsInstance(CartRvItemImpl::class.java)
                .filter { it.getQuantity() > 0 }
                .map { CartUploadData.SelectedTicket(it.itemId, it.getQuantity()) }

        repository.checkout(CartUploadData(uploadData))
    }

    fun setCheckoutEnabled(enable: Boolean) {
        repository.setLoading(enable)
    }

    private fun syncCart() {
        val uploadData = rvItems
                .filterIsInstance(CartRvItemImpl::class.java)
                .filter { it.getQuantity() > 0 }
                .map { CartUploadData.SelectedTicket(it.itemId, it.getQuantity()) }

        repository.updateCart(CartUploadData(uploadData))
    }

    /**
     * Row order is header, select-tickets text, separator, each ticket followed by its own
     * separator, the total-cost pair, and a footer only when its text is non-empty. Clearing first
     * stops repeated LOADED states from stacking duplicate rows.
     */
    private fun buildItems() {
        rvItems.clear()
        // One padding value is reused for the header margin, the text paddings and both paddings
        // of each ticket row.
        val nitroPadding: Int = resourceManager.getIntResource(R.dimen.nitro_side_padding)

        // Restaurant header
        val cartEvent = repository.cartEvent
        RestaurantSnippetRvData().apply {
            restaurantName = cartEvent?.name ?: ""
            restaurantAddress = cartEvent?.venue?.name ?: ""
            restaurantLogoUrl = cartEvent?.imageUrl ?: ""
            topBottomMargin = nitroPadding
        }.let { rvItems.add(it) }

        // Select Tickets text
        TextItemData(
            resourceManager.getString(R.string.zomaland_select_tickets),
            2
        ).apply {
            sidePadding = nitroPadding
            topPadding = nitroPadding
            bottomPadding = nitroPadding
            setBackgroundColor(R.color.color_white)
        }.let { rvItems.add(it) }

        // Separator
        SeparatorItemData().let { rvItems.add(it) }

        var hasQuantity = false

        // CartRvItems
        repository.cartItems?.map {
            // A null quantity counts as zero, and once any ticket is above zero the flag stays
            // true. For example, quantities null, 0 and 3 give true.
            hasQuantity = hasQuantity || ((it.quantity ?: 0) > 0)
            CartRvItemImpl(
                    it.ticketId ?: 0,
                    it.title ?: "",
                    it.quantity ?: 0,
                    it.maxCount,
                    it.price ?: 0.0,
                    it.image ?: "",
                    resourceManager.getStringFormatted(R.string.cost_per_person_text, it.priceFormatted ?: ""),
                    it.originalPriceFormatted ?: "",
                    it.totalPriceFormatted ?: "",
                    it.popUpTitle ?: "",
                    it.popUpSubtitle ?: "",
                    it.isSoldOut,
                    it.stepperBlockerText.orEmpty(),
                    resourceManager,
                    nitroPadding,
                    nitroPadding
            )
        }?.forEach {
            rvItems.add(it)
            rvItems.add(SeparatorItemData())
        }

        loadingState.value = hasQuantity

        // Total Cost
        DualTextRvDataImpl(
                TextItemData(resourceManager.getString(R.string.zomaland_total_cost), 2),
                TextItemData(repository.grandTotalText, 2)
        ).let {
            rvItems.add(it)
        }

        val footerText = repository.footerText
        // With an empty footer no row is added, so the list ends at the total-cost row.
        if (footerText.isNotEmpty()) {
            TextItemData(
                footerText,
                8
            ).apply {
                sidePadding = nitroPadding
                topPadding = resourceManager.getIntResource(R.dimen.nitro_vertical_padding_24)
            }.let(rvItems::add)
        }
    }

    /**
     * Ignores modelClass and always builds a CartViewModel, so the unchecked cast holds only when
     * a CartViewModel is requested.
     */
    internal class CartViewModelFactory(
            private val repository: CartContract,
            private val resourceManager: ResourceProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CartViewModel(repository, resourceManager) as T
        }
    }

    private object PartialLoadMapper : Function<LoadState?, Boolean> {
        override fun apply(input: LoadState?): Boolean {
            // A null state also yields false.
            return input == LoadState.PARTIAL_LOAD
        }
    }
}
