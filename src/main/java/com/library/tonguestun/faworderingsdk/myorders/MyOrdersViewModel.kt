/*
 * Turns paged order results from a paginator into a flat list of recycler-view rows for an orders
 * screen, and drives its loading, empty and error overlays. The mapped orderItems LiveData reacts
 * to each Resource emitted by repository.results: ERROR shows a full-page error, LOADING shows a
 * shimmer on page 1 or a loading row on later pages, and SUCCESS builds the rows. The loading flag
 * is shared between refresh and mapping so that a pull-to-refresh suppresses the other loaders.
 * Fetches and restarts go through the paginator, passing whether this instance lists active
 * orders.
 */
package com.library.tonguestun.faworderingsdk.myorders

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.menu.rv.separator.SeparatorRvData
import com.library.tonguestun.faworderingsdk.myorders.rv.MyOrdersAdapter.MyOrdersRepository
import com.library.tonguestun.faworderingsdk.myorders.rv.items.status.OrderStatusWithRepeatOrderData
import com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment.TotalPaymentData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.overlay.RvOverlayData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem.OrderTokenItemData
import com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext.TwoTextItemData
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.zdatakit.callbacks.ClickListener

internal class MyOrdersViewModel(
    private val resourceManager: ResourceProvider,
    private val myOrderType: MyOrderType,
    private val repository: MyOrdersPaginator
) : BaseViewModel2(),
        SwipeRefreshLayout.OnRefreshListener,
        MyOrdersRepository {

    /**
     * True only between onRefresh and the next ERROR or SUCCESS; init sets it false so the checks
     * against true in the LOADING branch start from a known value.
     */
    val loading = MutableLiveData<Boolean>()
    val refreshEvent = SingleLiveEvent<Void>()
    val emptyStateEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val loadingItem = SingleLiveEvent<RecyclerViewItemTypes>()
    val retryEvent = SingleLiveEvent<Void>()

    /**
     * The lambda returns null for ERROR, LOADING and empty SUCCESS, and a fresh list only when a
     * SUCCESS carries at least one order.
     */
    val orderItems: LiveData<ArrayList<RecyclerViewItemTypes>?> = Transformations.map(repository.results) { resource ->
        var orderItems: ArrayList<RecyclerViewItemTypes>? = null

        when (resource.status) {
            Resource.Status.ERROR -> {
                loading.value = false
                showFullPageNCV()
            }
            Resource.Status.LOADING -> {
                // The first page with no refresh in progress gets a shimmer; later pages get an
                // overlay row instead, and during a refresh neither is pushed.
                if (repository.page == 1 && loading.value != true) {
                    showShimmerLoader()
                } else if (loading.value != true) {
                    loadingItem.setValue(createLoadingOverlay())
                }
            }
            Resource.Status.SUCCESS -> {
                loading.value = false
                // An empty or missing order list on page 1 means the user has no orders; on later
                // pages it means paging has run out.
                if (ListUtils.isEmpty(resource.data?.data?.orders?.data)) {
                    if (repository.page == 1) {
                        // show no order found screen
                        showNoContent()
                    } else {
                        // a later page came back with no more items
                        emptyStateEvent.clear()
                    }
                } else {
                    orderItems = ArrayList()
                    resource.data?.data?.orders?.data?.forEach {
                        orderItems.add(SeparatorRvData())
                        // The token row shows the order number only for orders still in progress;
                        // a null status also falls through to the number, since the nullable
                        // equals compares null as unequal.
                        val status =
                                if (it.attributes?.status
                                                .equals("Delivered")
                                ) {
                                    null
                                } else if (it.attributes?.status
                                                .equals("Cancelled")
                                ) {
                                    null
                                } else {
                                    it.attributes?.orderNumber
                                }
                        orderItems.add(
                                OrderTokenItemData(
                                        it.attributes?.location?.building ?: "",
                                        it.attributes?.location?.location ?: "",
                                        status ?: "",
                                        it.id,
                                        true
                                )
                        )

                        // These padding values do not depend on the order, so they come out the
                        // same on every pass.
                        val hPadding = resourceManager.getIntResource(R.dimen.nitro_side_padding)
                        val verticalPadding = resourceManager.getIntResource(R.dimen.nitro_between_padding)
                        orderItems.add(SeparatorRvData(0, hPadding, 0, verticalPadding))

                        orderItems.add(
                                TwoTextItemData(resourceManager.getString(R.string.order_from),
                                        it.attributes?.foodCounters ?: "", it.id)
                        )

                        orderItems.add(
                                TwoTextItemData(resourceManager.getString(R.string.ordered_on),
                                        it.attributes?.createdAt ?: "", it.id)
                        )

                        orderItems.add(
                                TotalPaymentData(it.attributes?.totAmount ?: 0.0, it.attributes?.paymentModeImageUrl, it.id)
                        )
                        // A delivered order gets 8 rows (separator, token, padded separator, two
                        // text rows, payment, padded separator, status row) and any other gets 7,
                        // ending with a bottom-margin separator; two orders, one delivered, give 8
                        // + 7 + 1 trailing overlay = 16 rows.
                        if (it.attributes?.status
                                        .equals("Delivered")
                        ) {
                            val hPadding = resourceManager.getIntResource(R.dimen.nitro_side_padding)
                            val verticalPadding = resourceManager.getIntResource(R.dimen.nitro_between_padding)
                            orderItems.add(SeparatorRvData(0, hPadding, 0, verticalPadding))
                            orderItems.add(
                                    OrderStatusWithRepeatOrderData(it.attributes?.status.orEmpty(), it.attributes?.starRating, it.id)
                            )
                        } else {
                            val verticalMargin =
                                    resourceManager.getIntResource(R.dimen.sushi_spacing_base)
                            orderItems.add(SeparatorRvData(0, 0, 0, verticalMargin))
                        }
                    }
                    // One overlay row closes the list after all orders have been added.
                    orderItems.add(RvOverlayData())
                    hideFullPageNCV()
                }
            }
        }
        orderItems
    }

    init {
        loading.value = false
    }

    /**
     * Fetches the next page of the same order type through the paginator; the result reaches
     * orderItems through repository.results.
     */
    fun reloadOrders() {
        repository.fetchPage(isActiveOrderType)
    }

    fun refetchOrders() {
        repository.fetchPage(isActiveOrderType)
    }

    /**
     * Reads the paginator's latest Resource, so it reports false before anything has been emitted.
     */
    fun isOrdersLoading(): Boolean {
        return repository.results.value?.status == Resource.Status.LOADING
    }

    /**
     * Callers can check this together with isOrdersLoading before asking for another page.
     */
    fun hasMorePages(): Boolean {
        return repository.hasMore
    }

    /**
     * Builds the overlay row pushed through loadingItem while a later page loads.
     */
    private fun createLoadingOverlay() = RvOverlayData().apply {
        overlayType = 2
        progressBarType = 0
    }

    /**
     * Recomputed from the constructor type on each access; it picks which order set the paginator
     * fetches or restarts.
     */
    private val isActiveOrderType: Boolean
        get() = myOrderType == MyOrderType.ACTIVE_ORDERS

    /**
     * Passes its three constructor values straight through and ignores modelClass, always creating
     * a MyOrdersViewModel.
     */
    class MyOrdersViewModelFactory(private val resourceManager: ResourceProvider, private val myOrderType: MyOrderType, private val repository: MyOrdersPaginator) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MyOrdersViewModel(resourceManager, myOrderType, repository) as T
        }
    }

    /**
     * Only String events are forwarded, paired with the order type so the observer knows which
     * list raised the message.
     */
    override fun onEvent(item: Any?) {
        if (item is String) {
            messageEvent.value = Pair(item, isActiveOrderType)
        }
    }

    /**
     * Sets a no-content overlay whose refresh click calls back into onRetry, which leads to a full
     * restart unless ncvType is -1.
     */
    override fun showNoContent(fromRetry: Boolean) {
        overlayState.value = NitroOverlayData().apply {
            sizeType = 1
            ncvRefreshClickListener = object : ClickListener {
                override fun onClick(v: View?) {
                    this@MyOrdersViewModel.onRetry()
                }
            }
            overlayType = 1
            ncvType = 2
            noContentViewData = EmptyStateData(-1).apply {
                imageRes = EmptyStateImages.noFavoriteOrderImage
                title = ResourceUtils.getString(R.string.no_orders_here)
            }
        }
    }

    /**
     * Raising loading before restarting keeps the LOADING branch from also showing a shimmer or
     * loading row while the refresh runs.
     */
    override fun onRefresh() {
        refreshEvent.clear()
        loading.value = true
        repository.restart(isActiveOrderType)
    }

    /**
     * An overlay with ncvType -1 only clears retryEvent; any other state, including a missing
     * overlay, restarts paging from the first page.
     */
    override fun onRetry() {
        if (overlayState.value?.ncvType == -1) {
            retryEvent.clear()
        } else {
            onRefresh()
        }
    }
}
