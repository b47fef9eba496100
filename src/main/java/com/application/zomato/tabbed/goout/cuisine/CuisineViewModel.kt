/*
 * Runs the cuisines page. It owns a CuisineListFetcher and the paged list it provides, builds a
 * CuisineAdapter, and from init until onDestroy observes three LiveData. Pages are passed to the
 * adapter. Load states decide between full-screen loading, error and content or an in-list network
 * state, depending on whether rows exist. Fetch-status events show the footer. Adapter clicks are
 * forwarded to the fragment's Interaction, and the first successful load is logged only once.
 */
package com.application.zomato.tabbed.goout.cuisine

import androidx.paging.PagedList
import androidx.lifecycle.Observer
import com.application.zomato.nitro.home.data.HomeCuisineResponse
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel.LinkClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem

class CuisineViewModel(
    private val interaction: Interaction,
    private val trackingData: PageTrigger? = null
) : OverlayViewModel() {

    fun getInteraction(): Interaction {
        return interaction
    }

    /**
     * Makes sure the page-loaded event is logged at most once for each view model.
     */
    private var pageLoadTracked = false

    private val dataSource = CuisineListFetcher()
    private val pagedList = dataSource.getPagedList()

    val adapter = CuisineAdapter(createAdapterInteraction())

    /**
     * The observers are declared before the init block because initializers run in declaration
     * order; moving init above them would register observers that are not yet set.
     */
    private val itemsObserver = object: Observer<PagedList<DiffItem>> {
        override fun onChanged(items: PagedList<DiffItem>?) {
            if (items != null) {
                adapter.submitList(items)
            } else {
                // A null list shows the error screen instead of an empty grid.
                loadCuisines()
            }
        }
    }

    private val loadStateObserver = object: Observer<LoadState> {
        override fun onChanged(t: LoadState?) {
            when (t) {
                // Any other state, including null, is treated as an error.
                LoadState.LOADING -> showLoadingState()
                LoadState.LOADED -> handleLoadSuccess()
                else -> handleLoadError()
            }
        }
    }

    private val retryObserver = object: Observer<Void> {
        override fun onChanged(t: Void?) {
            // Each fetch-status emission calls showBrandingFooter. The first call inserts the
            // footer row, and later calls refresh it.
            adapter.showBrandingFooter(shouldAdjustItemCount = false)
        }
    }

    private fun createAdapterInteraction() = object : CuisineAdapter.Interaction {

        override fun onRetry() {
            dataSource.retry()
        }

        override fun onCuisineSelected(item: HomeCuisineResponse?) {
            item?.deeplink?.let { interaction.openDeeplink(it) }
        }

        override fun onLinkClick(linkData: String?) {
            interaction.onLinkClick(linkData)
        }
    }

    init {
        pagedList.observeForever(itemsObserver)
        dataSource.loadState.observeForever(loadStateObserver)
        dataSource._fetchStatus.observeForever(retryObserver)
    }

    private fun showLoadingState() {
        // The full-screen spinner is shown only while the list is empty; otherwise the loading
        // state appears inside the list so existing rows stay visible.
        if (adapter.itemCount == 0) {
            showLoading()
        } else {
            adapter.setNetworkState(LoadState.LOADING)
        }
    }

    /**
     * On every success this shows content, clears the list state and calls onLoaded, but
     * trackLoadSuccess logs only the first time.
     */
    private fun handleLoadSuccess() {
        showContent()
        adapter.setNetworkState(LoadState.LOADED)
        interaction.onLoaded()
        trackLoadSuccess()
    }

    private fun handleLoadError() {
        if (adapter.itemCount == 0) {
            // With no rows, the full-screen error gets 1 when the network is connected and 0 when
            // it is not, and the failure is logged each time.
            showError(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
            trackLoadFailure()
        } else {
            // With rows already shown, the failure becomes a list state instead: FAILED when
            // connected, INTERNET_NOT_AVBL otherwise.
            adapter.setNetworkState(if (NetworkUtils.isAppNetworkConnected()) LoadState.FAILED else LoadState.INTERNET_NOT_AVBL)
        }
    }

    private fun loadCuisines() {
        showError(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
    }

    private fun trackLoadSuccess() {
        trackingData?.let {
            if (!pageLoadTracked) {
                JumboTracker.logEventWithRouter(
                    "cuisines_page_loaded",
                    it.triggerPage,
                    it.triggerIdentifier,
                    it.triggerIndex.toString(),
                    "passive"
                )
                pageLoadTracked = true
            }
        }
    }

    private fun trackLoadFailure() {
        trackingData?.let {
            JumboTracker.logEventWithRouter(
                "cuisines_page_load_failed",
                it.triggerPage,
                it.triggerIdentifier,
                it.triggerIndex.toString(),
                "passive"
            )
        }
    }

    /**
     * The overlay's retry and the adapter's retry both end in dataSource.retry.
     */
    override fun onRetry() {
        dataSource.retry()
    }

    override fun onDestroy() {
        // observeForever is not tied to a lifecycle, so these removals stop the fetcher's LiveData
        // from keeping the view model alive and calling it after destruction.
        pagedList.removeObserver(itemsObserver)
        dataSource.loadState.removeObserver(loadStateObserver)
        dataSource._fetchStatus.removeObserver(retryObserver)

        super.onDestroy()
    }

    interface Interaction : LinkClickListener {
        fun openDeeplink(deeplink: String)
        fun onLoaded()
    }
}
