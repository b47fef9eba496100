/*
 * Shows a paged home feed in a RecyclerView and routes every result the view model publishes into
 * the list, the full-screen overlay, the swipe-refresh spinner or the load-more footer, depending
 * on the view model's current requestType. onFragmentViewReady builds these objects in a fixed
 * order: a repository from the fetcher type in the arguments, then the view model, then the
 * adapter, then the recycler setup, because each step reads the fields set by the one before. A
 * second recycler inside a sticky header copies the MIXED_PILLS row and is refreshed only when
 * that row's pill list hash changes. Snippet clicks that carry postback params fetch a batch
 * through the view model's pagedResults, and onResumeDelayed inserts that batch after the clicked
 * item.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.analytics.OrderAnalyticsTracker
import com.library.zomato.ordering.home.data.SnippetClickHandlerData
import com.library.zomato.ordering.home.repo.HomeApiFetcher
import com.library.zomato.ordering.home.repo.HomeFetcher
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.library.zomato.ordering.home.repo.HomeRepository
import com.library.zomato.ordering.home.repo.HomeRepositoryImpl
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.library.zomato.ordering.home.repo.WatchApiFetcher
import com.library.zomato.ordering.home.repo.ZomalandApiFetcher
import com.library.zomato.ordering.home.search.SearchResultConverter
import com.library.zomato.ordering.home.search.SearchResultMapper
import com.library.zomato.ordering.home.tours.HomeTourManager
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.AutoSuggestionHost
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchPillsHelper
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.utils.PrimaryNameResolver
import com.library.zomato.ordering.utils.SecondaryNameResolver
import com.zomato.commons.common.EventObserver
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.TabBackPressHandler
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadItemDecoration
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.data.action.PostBackParamsActionData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.scrollToPositionSmoothly
import com.zomato.zdatakit.accessibility.LoginHelper
import kotlinx.android.synthetic.main.fragment_home_list.*
import java.util.HashMap

class HomeListFragment : LazyStubFragment(), HomeListViewModel.HomeViewHost, AutoSuggestionHost, TabBackPressHandler {

    /**
     * Assigned in onFragmentViewReady. onResume checks isInitialized before using it; the other
     * members assume it is already set.
     */
    private lateinit var viewModel: HomeListViewModel
    private lateinit var adapter: UniversalAdapter
    /**
     * Wraps homeRecyclerView and is created in setupRecyclerView. onHostAction sets a one-shot
     * listener on it that turns the sticky header back on in onIdle.
     */
    private var tourHelper: IdleNotifier? = null

    private val dependencies: SearchResultConverter = SearchResultMapper()
    private lateinit var homeNitroOverlay: NitroOverlay<NitroOverlayData>
    private lateinit var repository: HomeRepository
    /**
     * Hash of the pill list last pushed into stickyAdapter. Null forces the next
     * refreshStickyPills call to replace the items, so a NORMAL load resets it when it clears both
     * lists.
     */
    private var lastPillsHash: Int? = null

    /**
     * Load-more provider for the main adapter. canLoadMore follows viewModel.hasMore. A retry
     * whose payload is ErrorState, which showError sets only for FILTERS requests, re-applies the
     * filters. Any other payload loads the next page.
     */
    inner class AdapterCallbacks : HomeSectionAdapterFactory() {
        override fun createLoadMoreView(context: Context) = HomeOverlayViewHolder(context, this)

        override fun canLoadMore() = viewModel.hasMore()
        override fun onLoadMoreRequest(payload: Any?) {
            when (payload) {
                is HomeOverlayViewHolder.PayloadState.ErrorState -> {
                    viewModel.applyFilters()
                }
                else -> viewModel.loadMore()
            }
        }
    }

    /**
     * Backs stickyRecyclerView, which is filled with the MIXED_PILLS row's items by
     * refreshStickyPills.
     */
    private var stickyAdapter: UniversalAdapter? = null
    /**
     * Kept so onHostAction can turn stickiness off and on around its list rewrite.
     */
    private var stickyHeadHelper: StickyHeadItemDecoration? = null

    /**
     * Sends the state as a change payload to each LifecycleStateListenerData item, so bound
     * holders can react without a full rebind. It does nothing before the adapter exists, because
     * the position helper then returns null.
     */
    fun dispatchLifecycleState(type: Lifecycle.State) {
        getPositionBasedOnLifecycleStateListenerType()?.forEach { position ->
            adapter.notifyItemChanged(position, type)
        }
    }

    /**
     * Inside apply, `this` is the index of the MIXED_PILLS row; when there is no such row, nothing
     * runs. The two removals keep only the pills row: with the row at 3 in 10 items, items 0–2 go
     * first, leaving 7, and then everything from index 1 goes. If the row was not at the top, the
     * sticky header is disabled until the list is idle again, and the listener then clears itself
     * so it fires once. applyFilters then refetches the rest below the pills.
     */
    override fun onHostAction() {
        adapter.getItems().indexOfFirst { it is HorizontalRvData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name }.takeIf { it != -1 }?.apply {
            if (this > 0) {
                stickyHeadHelper?.setStickyEnabled(false)
                tourHelper?.setListener(object : IdleNotifier.IdleListener {
                    override fun onIdle() {
                        stickyHeadHelper?.setStickyEnabled(true)
                        tourHelper?.setListener(null)
                    }
                })
            }
            adapter.removeItemRange(0, this)
            adapter.removeItemRange(1, adapter.itemCount - 1)
            refreshStickyPills()
            tourHelper?.scheduleIdleCheck()

            viewModel.applyFilters()
        }
    }
    /**
     * Separate instances for each event key, so each can be unsubscribed from its own key in
     * unregisterEvents.
     */
    private val refreshObserver = Observer<Event> {
        refreshIfAdded()
    }
    private val secondRefreshObserver = Observer<Event> {
        refreshIfAdded()
    }

    /**
     * Skips the reload once the fragment is detached, because bus events can arrive at any time
     * while the observer is subscribed.
     */
    private fun refreshIfAdded() {
        if (isAdded) {
            viewModel.resetAndReload()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) {
            // The callback runs 200 ms later on the looper of the thread that called onResume. It
            // checks isAdded again because the fragment may have left in the meantime.
            val delay = 200L
            Handler().postDelayed(
                {
                    if (isAdded) {
                        onResumeDelayed()
                    }
                },
                delay
            )
        }
    }

    // Inserts the pending postback results into the list once they arrive.
    private fun onResumeDelayed() {
        try {
            if (viewModel.shouldRefresh()) {
                // pair.first is the insertion index that sendPostback computed (clicked index +
                // 1), and pair.second holds the batch.
                viewModel.pagedResults.observe(this, Observer<Pair<Int, Resource<List<UniversalRvData>>?>?> { pair ->
                    if (pair != null) {
                        val list = pair.second?.data
                        if (list != null) {
                            adapter.insertItems(list, pair.first)
                            val layoutManager = homeRecyclerView.layoutManager as LinearLayoutManager
                            val firstPosition = layoutManager.findLastVisibleItemPosition()
                            // Scrolls only when the insertion point is below the last visible
                            // position. For example, with 5 visible and an insert at 8, it scrolls
                            // to 9.
                            if (pair.first > firstPosition) {
                                homeRecyclerView.scrollToPosition(pair.first + 1)
                            }
                            // After one batch is inserted, paging stops and this observer removes
                            // itself, so a batch is inserted at most once per observation.
                            viewModel.setHasMoreItems(false)
                            viewModel.pagedResults.removeObservers(this)
                        }
                    }
                })
            } else {
                // When no refresh is pending, any observer still attached from an earlier resume
                // is dropped.
                viewModel.pagedResults.removeObservers(this)
            }
        } catch (e: Exception) {
            // Failures are only logged, so a bad batch never crashes the resume path.
            ZCrashLogger.log(e.localizedMessage?.toString())
        }
    }

    /**
     * Implemented by an ancestor and found through findParentProvider. Every call site uses a safe
     * call, so a missing implementer is tolerated.
     */
    interface ListCallbacks {
        fun showErrorText(msg: String?)
        fun getSearchData(): SearchTrackingHelperData?
        fun hideLoadingState()
    }

    /**
     * Returns null when no ancestor implements ListCallbacks. The tracking calls in
     * createViewModel pass that null through.
     */
    override fun getTrackingHelper(): SearchTrackingHelperData? {
        val listener = findParentProvider(ListCallbacks::class.java)
        return listener?.getSearchData()
    }

    /**
     * Each requestType shows loading in its own place. NORMAL wipes both adapters and resets
     * lastPillsHash, so the next pills are always pushed to the sticky list. FILTERS puts a
     * LoadingState payload on the footer, which AdapterCallbacks tells apart from ErrorState.
     */
    private fun showLoading() {
        when (viewModel.requestType) {
            RequestType.PULL_TO_REFRESH -> {
                homeNitroOverlay.setOverlayType(0)
            }
            RequestType.LOAD_MORE -> {
                hideRefresh()
                adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            RequestType.NORMAL -> {
                hideRefresh()
                lastPillsHash = null
                stickyAdapter?.clearItems()
                adapter.clearItems()
                homeNitroOverlay.setOverlayType(3)
            }
            RequestType.FILTERS -> {
                hideRefresh()
                adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED,
                    HomeOverlayViewHolder.PayloadState.LoadingState)
            }
            else -> {}
        }
    }


    /**
     * Removes the first ImageTextSnippetDataType24 from the list, or does nothing if there is
     * none. It runs after such a snippet is tracked.
     */
    private fun scrollToTextSnippet() {
        val index = adapter.getItems().indexOfFirst {
            it is ImageTextSnippetDataType24
        }
        if (index != -1) {
            adapter.removeItemAt(index)
        }
    }

    /**
     * A missing or unmatched fetcher type falls back to HomeApiFetcher.
     */
    private fun createFetcher(): HomeFetcher {
        return when (getFetcherType()) {
            is HomeFetcherType.HOME_API -> HomeApiFetcher()
            is HomeFetcherType.WATCH_API -> WatchApiFetcher()
            is HomeFetcherType.ZOMALAND_API -> ZomalandApiFetcher()
            else -> HomeApiFetcher()
        }
    }

    override fun getContext2(): Context {
        return requireContext()
    }

    /**
     * The view model is scoped to this fragment, so the factory runs only when the store has no
     * instance yet. setQueryParams runs every time, so a reused instance still gets the current
     * arguments. It needs repository to be assigned first, and activity!! throws if the fragment
     * is detached.
     */
    private fun createViewModel(): HomeListViewModel {
        val queryParams = arguments?.getSerializable(KEY_EXTRA_QUERY_PARAMS) as? HashMap<String, String?>
        val actionHandler = object : SnippetActionHandler(activity!!, "key_interaction_source_home") {
            override fun onType24Tracked(snippet: ImageTextSnippetDataType24?) {
                super.onType24Tracked(snippet)
                scrollToTextSnippet()
            }

            override fun onHorizontalRvAction(horizontalRvData: HorizontalRvData, v: View?) {
                super.onHorizontalRvAction(horizontalRvData, v)
                // The list type is compared without regard to case, and only the MIXED_PILLS rail
                // logs a filter-rail impression.
                if (SearchResultCurator.PillsListType.MIXED_PILLS.name.equals(horizontalRvData.listType.toString(), ignoreCase = true)) {
                    FilterV14Tracker.trackFilterRailImpression(getTrackingHelper()?.tabSubTabID, getTrackingHelper()?.screenName, "")
                }
            }

            override fun getLocationSearchSource(): LocationSearchSource? {
                return arguments?.getSerializable(LOCATION_SEARCH_SOURCE) as? LocationSearchSource
            }

            override fun onSnippetAction(snippet: Any?, data: SnippetClickHandlerData?) {
                super.onSnippetAction(snippet, data)
                // Runs handleSnippetClick 300 ms after the base handling, on the main-thread
                // looper.
                Handler().postDelayed({ handleSnippetClick(data) }, 300L)
            }
        }
        val factory = HomeListViewModel.ViewModelFactory(queryParams, repository, dependencies, this, actionHandler)
        return ViewModelProvider(this, factory).get(HomeListViewModel::class.java).also {
            it.setQueryParams(queryParams)
        }
    }

    /**
     * lastPosition == Int.MIN_VALUE means no postback batch exists yet. If the clicked item sits
     * just before the last insertion point (for example, clicked at 4 with lastPosition 5),
     * nothing is resent. Otherwise the previous batch is removed and the postback is resent at the
     * clicked item's new index. For example, with a 3-item batch at 5–7 and a click at 10, the
     * click moves to 7 and the postback goes to 8. If the previous batch is no longer in the list,
     * it reloads with the postback instead.
     */
    private fun handleSnippetClick(data: SnippetClickHandlerData?) {
        try {
            if (hasPostbackParams(data)) {
                // Drops observers left by onResumeDelayed before a new postback starts.
                viewModel.pagedResults.removeObservers(this)
                val postBackParamsActionData = data?.nextActionData?.actionData as? PostBackParamsActionData
                val postbackParams = postBackParamsActionData?.postbackParams ?: ""
                val index = indexOfItem(data?.snippetData)
                if (viewModel.lastPosition == Int.MIN_VALUE) {
                    viewModel.setHasMoreItems(true)
                    sendPostback(postbackParams, index)
                } else if (index + 1 == viewModel.lastPosition && index <= viewModel.lastPosition) {
                    viewModel.setHasMoreItems(false)
                } else {
                    viewModel.setHasMoreItems(true)
                    val firstItemOfBatch = viewModel.pagedResults.value?.second?.data?.getOrNull(0)
                    val newItemsIndex = indexOfItem(firstItemOfBatch)
                    if (newItemsIndex != Int.MIN_VALUE) {
                        val sizeOfNewItems = viewModel.pagedResults.value?.second?.data?.size ?: 0
                        adapter.removeItemRange(newItemsIndex, sizeOfNewItems)
                        val newIndex = indexOfItem(data?.snippetData)
                        if (newIndex != Int.MIN_VALUE) sendPostback(postbackParams, newIndex)
                    } else {
                        viewModel.reloadWithPostback(postbackParams, indexOfItem(data?.snippetData) + 1)
                    }
                }
            }
        } catch (e: Exception) {
            ZCrashLogger.log(e.localizedMessage?.toString())
        }
    }

    /**
     * True only when snippetData and nextActionData are both present and the action is a
     * PostBackParamsActionData with non-empty postbackParams.
     */
    private fun hasPostbackParams(data: SnippetClickHandlerData?) =
        data?.run {
            snippetData != null && nextActionData != null &&
                    (nextActionData?.actionData as? PostBackParamsActionData)?.postbackParams.isNullOrEmpty().not()
        } ?: false

    /**
     * Finds the last item equal to data, using equals. It returns Int.MIN_VALUE, not -1, for a
     * null or missing item, and every caller checks against that value.
     */
    private fun indexOfItem(data: UniversalRvData?) = if (data == null) Int.MIN_VALUE
    else adapter.getItems().indexOfLast { it == data }.takeIf { it != -1 } ?: Int.MIN_VALUE

    /**
     * index + 1 puts the results directly after the snippet. An Int.MIN_VALUE index is ignored.
     */
    private fun sendPostback(postbackParams: String, index: Int) {
        if (index != Int.MIN_VALUE) {
            viewModel.sendPostback(postbackParams, index + 1)
        }
    }

    /**
     * The footer shows only when viewModel.hasMore is false, so for any given hasMore value only
     * one of footer or load-more can apply. It needs viewModel to be set.
     */
    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(createAdapterItems()).apply {
            setLoadMoreProvider(AdapterCallbacks())
            setFooterProvider(object : HomeAdapterFactory() {
                override fun isFooterEnabled() = viewModel.hasMore().not()
            })
        }
    }

    /**
     * Adds a PillRenderer bound to the view model to the builder's renderers, so pill rows in the
     * main list can render.
     */
    private fun createAdapterItems(): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return HomeRenderersBuilder.createRenderers(viewModel, extraRenderers = createPillRenderers())
    }

    private fun createPillRenderers() =
        listOf(PillRenderer(viewModel))

    /**
     * Offline gives type 0. Online with a null or empty message gives type 1. Online with a
     * message gives type -1, the error image and that message.
     */
    private fun createEmptyState(message: String?): EmptyStateData {
        return EmptyStateData().apply {
            if (NetworkUtils.isAppNetworkConnected()) {
                if (TextUtils.isEmpty(message)) type = 1
                else {
                    type = -1
                    icon = EmptyStateImages.ERROR_IMAGE
                    this.message = message ?: ""
                }
            } else type = 0
        }
    }

    private fun observeEvents() {
        // EventObserver delivers each message once, and each one is opened as a deep link.
        viewModel.messages.observe(this, EventObserver<String> {
            openLink(it)
        })

        viewModel.results.observe(this, Observer<Resource<List<UniversalRvData>>> { resource ->
            if (resource == null) return@Observer
            when (resource.status) {
                // data!! means a SUCCESS resource must carry data; null resources are skipped
                // earlier.
                Resource.Status.SUCCESS -> applyItems(resource.data!!)
                Resource.Status.LOADING -> showLoading()
                Resource.Status.ERROR -> showError(resource.message)
                else -> {
                }
            }
        })
    }

    /**
     * PULL_TO_REFRESH and NORMAL replace the overlay's data with an empty state built from the
     * message. FILTERS puts an ErrorState on the footer, so a retry re-applies filters through
     * AdapterCallbacks. LOAD_MORE marks the footer as failed, so a retry loads the next page.
     */
    private fun showError(message: String?) {
        when (viewModel.requestType) {
            RequestType.PULL_TO_REFRESH -> {
                hideRefresh()
                homeNitroOverlay.setItem(homeNitroOverlay.data?.apply {
                    overlayType = 1
                    noContentViewData = createEmptyState(message)
                })
            }
            RequestType.FILTERS -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR,
                HomeOverlayViewHolder.PayloadState.ErrorState(message))
            RequestType.LOAD_MORE -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
            RequestType.NORMAL -> {
                homeNitroOverlay.setItem(homeNitroOverlay.data?.apply {
                    overlayType = 1
                    noContentViewData = createEmptyState(message)
                })
            }
            else -> {}
        }
    }


    /**
     * Always hides the parent's loading state. It forwards an error title only when the list has
     * at most 2 items and one of them is ErrorType1RVData; a list of 3 items is never checked.
     */
    private fun showEmptyError(it: List<UniversalRvData>) {
        findParentProvider(ListCallbacks::class.java)?.hideLoadingState()
        if (it.size <= 2) {
            val errorState = it.firstOrNull { universalRvData ->
                universalRvData is ErrorType1Renderer.ErrorType1RVData
            }
            errorState?.apply {
                val data = errorState as? ErrorType1Renderer.ErrorType1RVData
                findParentProvider(ListCallbacks::class.java)?.showErrorText(data?.errorData?.title?.text)
            }
        }
    }

    private fun hideRefresh() {
        // Called from loading, error and success paths, so the spinner stops whichever way a
        // request ends.
        swipe_refresh_layout.isRefreshing = false
    }

    private fun setupRecyclerView() {
        homeRecyclerView?.apply {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(PlaybackErrors.getPlayerSelector())
        }
        // Clears earlier decorations so that repeating the setup does not stack spacing, color or
        // sticky decorations.
        while (homeRecyclerView.itemDecorationCount > 0) {
            homeRecyclerView.removeItemDecorationAt(0)
        }
        // The layout manager reads the adapter item at each position to decide its span.
        // setRecycleChildrenOnDetach returns children to the pool when the layout manager is
        // detached.
        homeRecyclerView.layoutManager =
            SpanLayoutConfigGridLayoutManager(context, itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                override fun getItem(position: Int): Any? {
                    return adapter.getItemOrNull(position)
                }
            }).also { it.setRecycleChildrenOnDetach(true) }
        homeRecyclerView?.setHasFixedSize(true)
        adapter.setRecyclerViewPool(RecyclerView.RecycledViewPool())
        homeRecyclerView?.adapter = adapter
        homeRecyclerView.addItemDecoration(
            SpacingDecoration(HomeSpacingHelper(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                adapter
            ))
        )
        // Paints a background only for items that are BgColorHolder and have a bgColor, resolved
        // through the current context. Other items get null.
        homeRecyclerView.addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
            override fun getColorAt(position: Int): Int? {
                val item = adapter.getItems().getOrNull(position) as? BgColorHolder
                return item?.bgColor?.let { bgColor -> context?.getColorFromData(bgColor) }
            }
        }))

        setupStickyRecycler(stickyRecyclerView)
        val stickyContainer: StickyHeadContainer = stickyHeaderContainer
        // The sticky decoration tracks the row whose type matches MIXED_PILLS, the same key that
        // onHostAction, refreshStickyPills and the highlight runnable search for.
        val stickyDecoration = StickyHeadItemDecoration(stickyContainer, SearchResultCurator.PillsListType.MIXED_PILLS.name, false)
        homeRecyclerView.addItemDecoration(stickyDecoration)
        stickyHeadHelper = stickyDecoration
        tourHelper = IdleNotifier(homeRecyclerView as RecyclerView)
    }

    /**
     * Each data change in the sticky container triggers a non-forced pill refresh, and the hash
     * check turns repeated calls into no-ops.
     */
    private fun setupStickyRecycler(view: RecyclerView) {
        SearchPillsHelper.setupPillsRecyclerView(view)
        stickyAdapter = SearchPillsHelper.createPillsAdapter(viewModel)
        view.adapter = stickyAdapter
        stickyHeaderContainer.setDataCallback(object : StickyHeadContainer.DataCallback {
            override fun onDataChange(rvTranslationY: Int) {
                refreshStickyPills()
            }

            override fun onVisibilityChange(show: Boolean) {}
        })
    }

    /**
     * On the first call lastPillsHash is null, so the pills replace the sticky items. A later call
     * with an equal list hashes the same and is skipped. force only adds a posted scroll back to
     * the start, and only when the contents actually changed. The scroll runs only while the view
     * is still attached.
     */
    private fun refreshStickyPills(force: Boolean = false) {
        if (!isAdded) return
        val pillData = (adapter.getItems().firstOrNull { it is HorizontalRvData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name } as? HorizontalRvData)?.horizontalListItems
        pillData?.apply {
            val hash = hashCode()
            val canRefresh = (lastPillsHash == null || hash != lastPillsHash)
            if (canRefresh) {
                lastPillsHash = hash
                stickyAdapter?.replaceItems(pillData)
                runCatching {
                    if (force) stickyRecyclerView?.post {
                        if (stickyRecyclerView?.isAttachedToWindow == true) {
                            stickyRecyclerView?.smoothScrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openLink(it: String) {
        context?.let { context -> LoginHelper.openDeeplink(context, it) }
    }

    /**
     * Starts AutoSuggestionV14Activity with the view model's searchId as the view UUID and the
     * page-type value from the query params. It also passes the view model's stripped filter info.
     */
    override fun openRedChat() {
        context?.let {
            val viewUuid = viewModel.searchId
            val trackingInitModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(viewUuid,
                viewModel.getQueryParams()?.get(AutoSuggestionTracker.getPageTypeKey()))
            AutoSuggestionV14Activity.start2(it, null, trackingInitModel, viewModel.getStrippedFilterInfo())
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_list
    }

    /**
     * With the force-night-mode argument set, the layout is inflated under AppTheme_ForeverDark
     * whatever the app's theme is.
     */
    override fun wrapInflater(inflater: LayoutInflater): LayoutInflater {
        return if (isForceNightMode()) {
            inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme_ForeverDark))
        } else {
            super.wrapInflater(inflater)
        }
    }

    /**
     * When visible, lifecycle-aware items get RESUMED. When hidden, they get STARTED and any fling
     * in progress is stopped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dispatchLifecycleState(Lifecycle.State.RESUMED)
        } else {
            dispatchLifecycleState(Lifecycle.State.STARTED)
            homeRecyclerView?.apply {
                stopScroll()
            }
        }
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        // Order matters: createViewModel reads repository, createAdapter and observeEvents read
        // viewModel, and setupRecyclerView reads adapter.
        repository = HomeRepositoryImpl(createFetcher())
        viewModel = createViewModel()
        homeNitroOverlay = view.findViewById(R.id.homeNitroOverlay)
        // WATCH_API uses the watch shimmer, taking the window background colour in forced night
        // mode. Every other type uses the order shimmer.
        homeNitroOverlay.setItem(NitroOverlayData().apply {
            overlayType = 3
            sizeType = 1
            isShimmerDark = isForceNightMode()
            if (getFetcherType() is HomeFetcherType.WATCH_API) {
                shimmerLayoutID = R.layout.shimmer_home_watch_tab
                if (isForceNightMode()) {
                    backgroundColor = view.context.getColorFromAttr(android.R.attr.windowBackground)
                }
            } else {
                shimmerLayoutID = R.layout.shimmer_home_order
            }
        })
        homeNitroOverlay.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
            override fun onRetryClicked(item: NitroOverlayData?) {
                // Retrying from the overlay starts a full reset rather than resuming the failed
                // request.
                viewModel.resetAndReload()
            }
        })
        adapter = createAdapter()
        observeEvents()
        setupRecyclerView()
        swipe_refresh_layout
            .setOnRefreshListener {
                viewModel.pullToRefresh()
            }
        // Runs after observeEvents, so the first LOADING result reaches showLoading.
        viewModel.resetAndReload()
        registerEvents()
        // Logs the tab view once each time the view is created for this fetcher type.
        if (getFetcherType() == HomeFetcherType.ZOMALAND_API) {
            trackZomalandTabView()
        }

    }

    /**
     * Subscribes only for the ZOMALAND_API type while attached to an activity. unregisterEvents
     * uses the same condition so the two calls stay paired.
     */
    private fun registerEvents() {
        if (getFetcherType() == HomeFetcherType.ZOMALAND_API
            && activity != null) {
            DefaultEventBus.getInstance().subscribe(PrimaryNameResolver, refreshObserver)
            DefaultEventBus.getInstance().subscribe(SecondaryNameResolver, secondRefreshObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEvents()
    }

    private fun unregisterEvents() {
        if (getFetcherType() == HomeFetcherType.ZOMALAND_API
            && activity != null) {
            DefaultEventBus.getInstance().unsubscribe(PrimaryNameResolver, refreshObserver)
            DefaultEventBus.getInstance().unsubscribe(SecondaryNameResolver, secondRefreshObserver)
        }
    }

    /**
     * Null when the argument is missing or is not a HomeFetcherType.
     */
    private fun getFetcherType() = arguments?.getSerializable(KEY_FETCHER_TYPE) as? HomeFetcherType

    private fun isForceNightMode() = arguments?.getBoolean(FORCE_NIGHT_MODE, false) ?: false

    /**
     * Returns null before the adapter exists, so dispatchLifecycleState can run at any point in
     * the lifecycle.
     */
    private fun getPositionBasedOnLifecycleStateListenerType(): List<Int>? {
        if (!::adapter.isInitialized) return null
        val items = adapter.getItems()
        return items
            .mapIndexedNotNull { index, item ->
                if (item is LifecycleStateListenerData) index else null
            }
    }

    private fun trackZomalandTabView() {
        val event = AnalyticsEvent.builder()
            .setEventName("zomaland_tab_view")
            .setFirebaseEnabled(true)
            .build()
        OrderAnalyticsTracker.trackEvent(event)
    }

    /**
     * Every success hides the overlay and finishes the load-more state. LOAD_MORE appends. FILTERS
     * and PULL_TO_REFRESH replace. NORMAL also reports empty errors and schedules the pill
     * highlight. The forced sticky refresh at the end scrolls the sticky pills back to the start
     * whenever the pill list changed.
     */
    private fun applyItems(it: List<UniversalRvData>) {
        homeNitroOverlay.setOverlayType(0)
        adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        when (viewModel.requestType) {
            RequestType.FILTERS -> {
                adapter.replaceItems(it)
            }
            RequestType.LOAD_MORE -> {
                adapter.insertItems(it)
            }
            RequestType.NORMAL -> {
                showEmptyError(it)
                adapter.replaceItems(it)
                highlightDiscountCard()
            }
            RequestType.PULL_TO_REFRESH -> {
                hideRefresh()
                adapter.replaceItems(it)
            }
            else -> {}
        }
        refreshStickyPills(true)
    }

    private fun highlightDiscountCard() {
        // Posting defers the lookup until the recycler processes its queue, after the items just
        // replaced have been laid out.
        homeRecyclerView.post(PillHighlightRunnable())
    }

    /**
     * Walks every list item, keeping itemIndex for each item and pillIndex for each pill in
     * MIXED_PILLS rows. For a pill with the given ID, it takes the row's item view as a nested
     * RecyclerView and schedules the tour 600 ms later on that pill's holder. A row or pill that
     * is not laid out returns null, so nothing is scheduled.
     */
    private inner class PillHighlightRunnable : Runnable {
        override fun run() {
            val hostActivity = activity
            // Stops when the host activity is gone or finishing, because the tour needs a live
            // activity.
            if (hostActivity == null || hostActivity.isFinishing) {
                return
            }
            var itemIndex = 0
            adapter.getItems().forEach { item ->
                if (item is HorizontalRvData) {
                    if (item.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name) {
                        var pillIndex = 0
                        item.horizontalListItems?.forEach { rvData ->
                            val pillRenderer = (rvData as? PillRenderer.PillData)?.data
                            if (pillRenderer?.getID() == "zomato_red_special_discount_modal") {
                                val nestedViewHolder = homeRecyclerView
                                    .findViewHolderForAdapterPosition(itemIndex)?.itemView as? RecyclerView
                                nestedViewHolder?.findViewHolderForAdapterPosition(pillIndex)?.apply {
                                    itemView.postDelayed(TourStartRunnable(this, itemIndex, hostActivity), 600L)
                                }
                            }
                            pillIndex++
                        }
                    }
                }
                itemIndex++
            }
        }

        /**
         * Checks isAdded when it runs, because 600 ms may pass after it was scheduled.
         */
        private inner class TourStartRunnable(private val viewHolder: RecyclerView.ViewHolder,
                                              private val position: Int,
                                              private val hostActivity: FragmentActivity) : Runnable {
            override fun run() {
                if (this@HomeListFragment.isAdded) {
                    HomeTourManager.showTour(hostActivity, viewHolder.itemView)
                }
            }
        }
    }


    /**
     * Keys for the arguments Bundle that the getters and createViewModel read back.
     */
    companion object {
        private const val KEY_EXTRA_QUERY_PARAMS = "KEY_EXTRA_QUERY_PARAMS"
        private const val KEY_FETCHER_TYPE = "KEY_FETCHER_TYPE"
        private const val FORCE_NIGHT_MODE = "force_night_mode"
        private const val LOCATION_SEARCH_SOURCE = "location_search_source"
        /**
         * queryParams may be null and is read back with a safe cast to HashMap. fetcherType
         * defaults to HOME_API, and locationSearchSource is required.
         */
        fun newInstance(queryParams: HashMap<String, String?>?, fetcherType: HomeFetcherType = HomeFetcherType.HOME_API, forceNightMode: Boolean = false, locationSearchSource: LocationSearchSource) =
            HomeListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_EXTRA_QUERY_PARAMS, queryParams)
                    putSerializable(KEY_FETCHER_TYPE, fetcherType)
                    putBoolean(FORCE_NIGHT_MODE, forceNightMode)
                    putSerializable(LOCATION_SEARCH_SOURCE, locationSearchSource)
                }
            }
    }

    /**
     * Consumes the back press by scrolling to the top when the first fully visible item is past
     * position 0. Otherwise, or when the layout manager is not a GridLayoutManager, it defers to
     * the interface's default.
     */
    override fun isTabBackPressHandled(): Boolean {
        (homeRecyclerView.layoutManager as? GridLayoutManager)?.apply {
            if (findFirstCompletelyVisibleItemPosition() > 0) {
                scrollToPositionSmoothly(homeRecyclerView, 0)
                return true
            }
        }
        return super<TabBackPressHandler>.isTabBackPressHandled()
    }
}
