/*
 * Drives a paged list: in init it registers forever observers on four LiveData sources from a
 * ForYouListFetcher, then feeds each page into ForYouAdapter and switches the overlay between
 * loading, content and error. Each load-state change picks one of two displays: a full-screen
 * overlay while the adapter holds no items, or an in-list footer state once it has some. Taps from
 * the adapter come back through a listener that forwards deeplinks to the ForYouInteraction host,
 * logging CleverTap events for ad and see-all taps. onDestroy must run to detach those observers,
 * and onRetry asks the fetcher to load again.
 */
package com.application.zomato.tabbed.goout.foryou

import androidx.paging.PagedList
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.data.ZAdsObject
import com.application.zomato.nitro.home.data.BankOffer
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.data.PageTrigger
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.nitro.home.api.data.Brand
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData

class GoOutForYouViewModel(
    val interaction: ForYouInteraction,
    private val pageInfo: PageTrigger? = null
) : OverlayViewModel() {
    /**
     * Host callbacks; link taps from blurred text reach the host through the inherited
     * LinkClickListener.
     */
    interface ForYouInteraction : BlurTextViewModel.LinkClickListener {
        fun openLink(link: String?)
        fun openDeeplink(deeplink: String)
    }

    /**
     * Holds the latest titleData value from the fetcher and is passed to openLink on every LOADED
     * state.
     */
    private var trackId: String? = null
    /**
     * Makes the page-loaded event fire once per view model, even when LOADED arrives again after
     * paging or retry.
     */
    private var pageTracked = false
    private val repository: ForYouListFetcher = ForYouListFetcher()
    /**
     * Built once, so the same LiveData instance is observed in init and detached in onDestroy;
     * reassigning it would leave the first observer attached.
     */
    private val pagedList = repository.getPagedList()
    /**
     * Property initializers and init run in declaration order, so this adapter exists before init
     * registers observers that call into it.
     */
    val stateController = ForYouAdapter(createActionListener())

    private fun trackRestaurantTile(deeplink: String) {
        val resPair = DeepLinkRouter.parseRestaurantUri(deeplink)
        // The event is sent only when the parsed pair's first flag is true, with its second value
        // as the restaurant id; other deeplinks go untracked.
        if (resPair.first) {
            CleverTapHelper.pushEvent(
                OrderAnalyticsTracker.createCleverTapEvent("Restaurant_Tile_Tapped")
                    .addProperty(
                        "Button_Clicked",
                        "Restaurant_Tile_Tapped"
                    )
                    .addProperty("Restaurant_ID", resPair.second)
                    .addProperty("Button_Rank", "2")
            )
        }
    }

    private val itemsObserver = Observer<PagedList<DiffItem>> {
        // A null list is handled as a network error, not as an empty page.
        if (it != null) {
            stateController.submitList(it)
        } else {
            showNetworkError()
        }
    }

    private fun handleLoading() {
        // With no items yet the overlay spinner is shown; otherwise the adapter shows a loading
        // row below the existing items.
        if (stateController.itemCount == 0) {
            showLoading()
        } else {
            stateController.setNetworkState(LoadState.LOADING)
        }
    }

    private fun handleLoaded() {
        showContent()
        stateController.setNetworkState(LoadState.LOADED)
        interaction.openLink(trackId)
        trackPageLoaded()
    }

    private fun handleLoadFailed() {
        // Only a failure with an empty list is tracked and shown full-screen; failures while
        // appending pages only change the footer state.
        if (stateController.itemCount == 0) {
            trackPageLoadFailed()
            // Passes 1 when the app reports a connection and 0 otherwise.
            showError(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
        } else {
            // The same connection check picks FAILED or INTERNET_NOT_AVBL for the footer row.
            stateController.setNetworkState(
                if (NetworkUtils.isAppNetworkConnected()) LoadState.FAILED else LoadState.INTERNET_NOT_AVBL)
        }
    }

    private fun showNetworkError() {
        showError(if (NetworkUtils.isAppNetworkConnected()) 1 else 0)
    }

    private fun trackPageLoaded() {
        // Without a PageTrigger nothing is logged.
        pageInfo?.let {
            if (!pageTracked) {
                JumboTracker.logEventWithRouter(
                    "recommendations_page_loaded",
                    it.triggerPage,
                    it.triggerIdentifier,
                    "${it.triggerIndex}",
                    "passive"
                )
                pageTracked = true
            }
        }
    }

    private fun trackPageLoadFailed() {
        pageInfo?.let {
            JumboTracker.logEventWithRouter(
                "recommendations_page_load_failed",
                it.triggerPage,
                it.triggerIdentifier,
                "${it.triggerIndex}",
                "passive"
            )
        }
    }

    private val trackIdObserver = Observer<String?> {
        trackId = it
    }

    private val stateObserver = Observer<LoadState> {
        // Every state other than LOADING and LOADED is handled as a failure.
        when (it) {
            LoadState.LOADING -> handleLoading()
            LoadState.LOADED -> handleLoaded()
            else -> handleLoadFailed()
        }
    }

    private val disclaimerObserver = Observer<Void> {
        // The emitted value is ignored; each _fetchStatus emission adds the branding footer built
        // from the disclaimer string resources.
        stateController.showBrandingFooter(
            ResourceUtils.getString(R.string.app_home_disclaimer),
            ResourceUtils.getString(R.string.app_home_disclaimer_url),
            ResourceUtils.getString(R.string.app_advertising_policy)
        )
    }

    private fun createActionListener() = object : ForYouAdapter.Listener {
        override fun onAction(actionData: ActionItemData) {
            (actionData.actionData as? DeeplinkActionData)?.let {
                it.url?.let { interaction.openDeeplink(it) }
            }
        }

        override fun onDeeplink(deepLink: String) = interaction.openDeeplink(deepLink)

        override fun onBankOfferClicked(objectData: BankOffer?) {
            objectData?.deeplinkUrl?.let { interaction.openDeeplink(it) }
        }

        override fun onLinkClick(url: String?) {
            interaction.onLinkClick(url)
        }

        override fun onBrandClicked(brand: Brand?) {
            brand?.deeplinkUrl?.let { interaction.openDeeplink(it) }
        }

        override fun onAdClicked(adsObject: ZAdsObject?) {
            adsObject?.let {
                it.deeplink?.let { deeplink ->
                    trackRestaurantTile(deeplink)
                    interaction.openDeeplink(deeplink)
                }
            }
        }

        override fun onCuisineClick(
            deeplink: String?, typeId: String?, cardTitle: String?
        ) {
            // The event is pushed even when deeplink is null, so such a tap is counted without
            // navigating.
            val event = OrderAnalyticsTracker.createCleverTapEvent("See_All_Tapped")
                .addProperty("Go_Out_Card_Title", cardTitle)
            CleverTapHelper.pushEvent(event)
            deeplink?.let {
                interaction.openDeeplink(it)
            }
        }
    }

    init {
        // observeForever ignores lifecycles, so these four registrations stay until onDestroy
        // removes them.
        repository.titleData.observeForever(trackIdObserver)
        pagedList.observeForever(itemsObserver)
        repository.loadState.observeForever(stateObserver)
        repository._fetchStatus.observeForever(disclaimerObserver)
    }

    /**
     * itemsObserver is removed here along with the other three.
     */
    override fun onDestroy() {
        repository.titleData.removeObserver(trackIdObserver)
        pagedList.removeObserver(itemsObserver)
        repository.loadState.removeObserver(stateObserver)
        repository._fetchStatus.removeObserver(disclaimerObserver)
        super.onDestroy()
    }

    override fun onRetry() {
        // State changes caused by the retry come back through stateObserver.
        repository.retry()
    }
}
