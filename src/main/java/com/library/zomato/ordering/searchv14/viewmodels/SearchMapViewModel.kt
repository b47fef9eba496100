/*
 * Runs a map-based search results screen that pairs a horizontal list of restaurant cards with map
 * markers and a sticky row of filter pills. Each search goes through the repo with this object as
 * the callback. The response is curated into list items and pushed as a Resource into one private
 * observer, which renders loading, error or results on the cards, pills and map state. The field
 * requestType (normal, filters or load more) is set before each request, and every rendering step
 * branches on it. Drawing on the map or tapping redo-search builds a polygon MapSearchFilter that
 * later requests carry. Touch and scroll listeners on the cards tie the shown card to map focus
 * and to the view animations, and snippet callbacks are passed on to the supplied interaction
 * provider.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.jumbo2.event.EventInfo
import com.library.zomato.ordering.R
import com.library.zomato.ordering.home.RequestType
import com.library.zomato.ordering.home.HomeOverlayViewHolder
import com.library.zomato.ordering.home.HomeRenderersBuilder
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.SearchMapController
import com.library.zomato.ordering.searchv14.SearchMapFragment
import com.library.zomato.ordering.searchv14.SearchPillsHelper
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.filterv14.ContextProvider
import com.library.zomato.ordering.searchv14.filterv14.base.BaseFilterV14Handler
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.SearchResultsRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.library.zomato.ordering.utils.FastScrollLayoutManager
import com.library.zomato.ordering.utils.MapDrawListener
import com.library.zomato.ordering.utils.TouchChangeListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewAttachable
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.shimmer.ShimmerCardData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.type1.ZRestaurantCardType1
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import java.util.ArrayList

/**
 * Acts as filter handler, MapState observer, map listener and search ResultCallback at once. The
 * init block registers this instance with the given SearchMapController as both state observer and
 * listener, so the controller calls back into it from then on.
 */
class SearchMapViewModel(
    searchMapHelper: SearchMapController,
    initModel: SearchMapFragment.InitModel?,
    private val searchResultRepo: SearchResultsRepo,
    private val curator: SearchResultCurator,
    private val mapView: SearchMapViewModel.MapView2?,
    private val snippetInteractionProvider: HomeSnippetInteraction
) : BaseFilterV14Handler(),
    Observer<MapState>,
    HomeSnippetInteraction by snippetInteractionProvider,
    FilterPillViewHolder.PillListener,
    SearchMapController.SearchMapListener
    , MapDrawListener, TouchChangeListener, ResultCallback<SearchAPIResponse>, RecyclerViewAttachable
    {

    // Replaced only through reloadInitModel. Each request built in performSearchRequest reads its
    // searchType, falling back to GENERIC when it is null.
    var initModel = initModel
        private set
    val searchMapHelper = searchMapHelper
    // Set by searchInPolygon and sent as the last field of every request that performSearchRequest
    // builds.
    var mapSearchFilter: BaseSearchResultsRepo.MapSearchFilter? = null
    // Copied from showToggle on each handled response, and true until the first response arrives.
    var isShowToggle = true
        private set
    // Set by refresh, loadMore and applyFilters before they push loading. It therefore describes
    // the most recently started request, and showLoadingState, showError, applyResults and the
    // empty-response branch all read it.
    private var requestType = RequestType.NORMAL
    // Assigned in init and called directly, not through LiveData, so every loading, success or
    // error update renders synchronously on the caller's thread.
    private var resourceObserver: Observer<Resource<List<UniversalRvData>>>
    private var mainAdapter: UniversalAdapter
    // Null until setStickyRecyclerView runs. Until then, pill updates are dropped by the safe
    // calls.
    private var stickyAdapter: UniversalAdapter? = null
    private val touchListener = TouchListener()
    private val scrollListener = ScrollListener()
    // Changed only through setMapFocused. It decides whether a settled scroll refocuses the map,
    // which button refreshMapButtons shows, and whether handleBack can consume back.
    private var mapFocused: Boolean = false
    // Hash of the last pill list handed to stickyAdapter, compared in addOrReplaceItems to skip
    // identical updates. A NORMAL loading state resets it to null so the next pill list is applied
    // again.
    private var lastListHash: Int? = null
    private var searchKeyword: String

    // Keeps the snap helper, item decoration and scroll listener in attachTo from being added more
    // than once when the list is attached again.
    private  var layoutInitialized: Boolean = false

    // Read fresh from the controller on each access; nothing is cached here.
    val mapState: MapState?
        get() = searchMapHelper.getMapState()

    // Installed on every card view by the item decoration in attachTo. A vertical swipe longer
    // than the threshold shows or hides the surrounding views instead of acting as a tap.
    private inner class TouchListener : View.OnTouchListener {
        private var downX: Float = 0.toFloat()
        private var upX: Float = 0.toFloat()
        private var downY: Float = 0.toFloat()
        private var upY: Float = 0.toFloat()
        // Compared against MotionEvent y values, which are in pixels.
        private val threshold = 50

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return false
            }
            when(event.action) {
                // Only the start point is stored on DOWN; MOVE events are ignored and the decision
                // is made on UP.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    upX = event.x
                    upY = event.y
                    // A positive value means the finger moved up. For example, down y=300 and up
                    // y=200 gives 100, which is over 50, so animateViews(true); down y=200 and up
                    // y=300 gives -100, so animateViews(false).
                    val deltaY = downY - upY

                    if (Math.abs(deltaY) > threshold) {
                        if(deltaY < 0) {
                            mapView?.animateViews(false)
                        } else {
                            mapView?.animateViews(true)
                        }
                        // Consuming the UP event keeps the card view's own touch handling, and so
                        // its click, from running after a swipe.
                        return true
                    }

                    // Reached only for short gestures; after a swipe the stored values stay until
                    // the next DOWN overwrites them.
                    downX = 0f
                    downY = 0f
                    upX = 0f
                    upY = 0f
                }
            }

            // Returning false for every other case leaves scrolling and clicks to the normal touch
            // handling.
            return false
        }
    }

    // Once the card list settles while the map is focused, moves the map selection to the card now
    // shown and brings the views back.
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(mapFocused) {
                    // -1 is used when there is no mapView. The safe cast lets only
                    // SimpleRestaurantCardType1 items reach focusCard, so shimmer or overlay items
                    // are skipped.
                    val currentIndex = mapView?.getCurrentCardIndex() ?: -1
                    (mainAdapter.getItemOrNull(currentIndex) as? SimpleRestaurantCardType1)?.let{
                        searchMapHelper.focusCard(it, true)
                        mapView?.animateViews(true)
                    }
                }
            }
        }
    }

    // Reapplies the same fields that init sets from the model but starts no request; a new search
    // needs refresh or applyFilters afterwards.
    fun reloadInitModel(initModel: SearchMapFragment.InitModel?) {
        this.initModel = initModel
        filterParams = initModel?.queryParams
        extraParams = initModel?.deeplinkQueryParams
        applyStrippedFilterInfo(initModel?.filterInfo)
        searchKeyword = initModel?.searchKeyword.orEmpty()
    }

    override fun onSuccess(response: SearchAPIResponse) {
        handleSearchResponse(response)
    }

    // Updates the base handler's state from the response first, so the curation and pills that
    // follow see the new filterInfo. It then feeds the curated list to resourceObserver, mapping
    // an empty first page to an error.
    fun handleSearchResponse(response: SearchAPIResponse) {
        applyResponse(response)
        isShowToggle = response.showToggle

        val list: List<UniversalRvData> = curator.curateUniversalData(response, filterInfo)

        if (list.isNotEmpty()) {
            resourceObserver.onChanged(Resource.success(list))
        } else {
            // An empty page on load more means the end of results: hasMore turns false, so
            // CardAdapterDelegate.canLoadMore stops further requests. The empty success then adds
            // no cards in applyResults.
            if (requestType == RequestType.LOAD_MORE) {
                hasMore = false
                resourceObserver.onChanged(Resource.success(list))
            } else {
                // An empty NORMAL or FILTERS response is shown like a failure: the error overlay
                // with its default message and the ERROR map state.
                resourceObserver.onChanged(Resource.error())
            }
        }
    }

    // A null throwable or message passes null, so showError keeps the empty state's default text.
    override fun onFailure(throwable: Throwable?) {
        resourceObserver.onChanged(
            Resource.error(throwable?.message)
        )
    }


    override fun onFilterChanged() {
        applyFilters()
    }

    override fun onFilterItemRemoved(data: FilterObject.FilterItem) {
        // The flag is set before tracking and the base call so both see the item's new applied
        // state.
        data.isApplied = false

        trackFilterItem(data)

        super.onFilterItemRemoved(data)
    }

    override fun onFilterItemApplied(data: FilterObject.FilterItem) {
        data.isApplied = true

        trackFilterItem(data)

        super.onFilterItemApplied(data)
    }

    // Looks up the pill whose data ID matches the filter item's ID among stickyAdapter's items,
    // removes it at that index and returns at once. The pill list is rebuilt from filterInfo after
    // the next successful response.
    private fun trackFilterItem(data: FilterObject.FilterItem) {
        stickyAdapter?.let { adapter ->
            adapter.getItems()?.let { items ->
                val index = items.indexOfFirst { item ->
                    return@indexOfFirst (item as? PillRenderer.PillData)?.data?.getID() == data.getID()
                }

                stickyAdapter?.let {
                    it.removeItemAt(index)
                    return
                }
            }
        }

        addOrReplaceItems(stickyAdapter?.getItems())
    }

    override fun onDrawStateChanged(state: Int) {

    }

    // Besides the base cleanup, asks the snippet provider to refresh its list when this model is
    // cleared.
    override fun onCleared() {
        super.onCleared()
        snippetInteractionProvider.refreshList()
    }

    // For NORMAL and FILTERS, replaces the whole card list with a single overlay item carrying a
    // try-again button. For LOAD_MORE, it marks only the load-more footer as failed and keeps the
    // cards already loaded.
    private fun showError(message: String?) {
        when (requestType) {
            RequestType.NORMAL, RequestType.FILTERS -> {
                val overlayData = NitroOverlayData().apply {
                    overlayType = 1
                }
                val emptyStateData = EmptyStateData(9)
                emptyStateData.buttonText = ResourceUtils.getString(R.string.data_kit_try_again)

                // The default empty-state message is replaced only when a non-null message
                // arrives.
                message?.let {
                    emptyStateData.message = it
                }


                overlayData.noContentViewData = emptyStateData
                mainAdapter.setItems(listOf(ShimmerCardData(overlayData)))
            }
            RequestType.LOAD_MORE -> {
                mainAdapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
            }
            else -> {
            }
        }
    }

    // NORMAL clears the pills and lastListHash, so the rebuilt pill list is applied even if it is
    // unchanged. FILTERS keeps the current pills visible and shows only shimmer in the card list.
    private fun showLoadingState() {
        when (requestType) {
            RequestType.NORMAL -> {
                lastListHash = null
                stickyAdapter?.clearItems()
                mainAdapter.setItems(listOf(ShimmerCardData()))
            }
            RequestType.FILTERS -> {
                mainAdapter.setItems(listOf(ShimmerCardData()))
            }
            RequestType.LOAD_MORE -> {
                mainAdapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            else -> {
            }
        }
    }

    // Only restaurant cards and shimmer items go into the horizontal list. On LOAD_MORE the full
    // curated list is still handed to addMarkers, while NORMAL and FILTERS pass the adapter's new
    // items.
    private fun applyResults(list: List<UniversalRvData>) {
        // Ends any pending load-more footer first, whatever the request type, so the footer never
        // stays in its started state after results.
        mainAdapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        val cards: MutableList<UniversalRvData> = ArrayList()
        for(it in list) {
            if(it is SimpleRestaurantCardType1 || it is ShimmerCardData) {
                cards.add(it)
            }
        }
        // No usable cards on a request other than load-more shows a no-results overlay. The map
        // state is not set to DEFAULT on this path.
        if (cards.isEmpty() && requestType != RequestType.LOAD_MORE) {
            val overlayData = NitroOverlayData().apply {
                overlayType = 1
            }
            val emptyStateData = EmptyStateData(9)
            emptyStateData.message = (ResourceUtils.getString(R.string.no_results)
                    + "\n"
                    + ResourceUtils.getString(R.string.try_again_with_few_filters))
            overlayData.noContentViewData = emptyStateData
            mainAdapter.setItems(listOf(ShimmerCardData(overlayData)))
        } else {
            searchMapHelper.setMapState(MapState.DEFAULT)
            // The map returns to DEFAULT only on this path; the no-results overlay above keeps the
            // map in its LOADING state.
            when (requestType) {
                RequestType.LOAD_MORE -> {
                    mainAdapter.addItems(cards)
                    searchMapHelper.addMarkers(list)
                }
                RequestType.NORMAL, RequestType.FILTERS -> {
                    mainAdapter.setItems(cards)
                    // The third argument is true only for NORMAL requests; for FILTERS, including
                    // polygon searches, it is false.
                    searchMapHelper.addMarkers(mainAdapter.getItems(), true, requestType == RequestType.NORMAL)
                }
                else -> {
                }
            }
        }

        // The pill row is rebuilt from filterInfo after every result, load more included.
        // addOrReplaceItems drops it when the hash is unchanged, so paging does not move the map
        // back to position 0.
        val h = HorizontalRvData(
            SearchResultCurator.buildFilterPills(filterInfo),
            listType = SearchResultCurator.PillsListType.MIXED_PILLS.name
        )
        addOrReplaceItems(h.horizontalListItems, true)
    }

    // Skips null input and lists whose hashCode matches the last one. For example, two loads with
    // the same applied filters yield equal pill lists and equal hashes, so the second call sets
    // nothing and does not move the map.
    private fun addOrReplaceItems(items: List<UniversalRvData>?, moveMapToPosition: Boolean = false) {
        if(items == null) {
            return
        }

        val hashCode = items.hashCode()
        if(lastListHash != null && hashCode == lastListHash) {
            return
        }

        // The hash is recorded even when stickyAdapter is null, so a pill list sent before
        // setStickyRecyclerView is later treated as already shown.
        lastListHash = items.hashCode()
        stickyAdapter?.setItems(items)
        if(moveMapToPosition) {
            mapView?.moveMapToPosition(0)
        }
    }

    // When the map is focused, this shows the search-here button after 1000 ms. When it
    // is not focused, it shows the draw button.
    fun refreshMapButtons() {
        if(mapFocused) {
            mapView?.setSearchHereVisibility(View.VISIBLE, 1000L)
        } else {
            mapView?.showDrawButton()
        }
    }

    // Builds the request from the keyword, the base handler's postback, previous-search and
    // hasMore state, the result map, the search type and mapSearchFilter. Passing this as the
    // callback routes the reply to onSuccess or onFailure.
    private fun performSearchRequest() {

        searchResultRepo.searchResults(
            BaseSearchResultsRepo.SearchResultsAPIRequestData(
                searchKeyword,
                postBackParams,
                previousSearchParams,
                hasMore,
                buildResultMap(),
                initModel?.searchType ?: SearchResultType.GENERIC,
                true,
                mapSearchFilter
            ),
            this
        )
    }

    // requestType must be set before loading is pushed, because showLoadingState branches on it.
    // Markers are cleared first and the search state is reset after the loading UI is shown.
    fun refresh() {
        searchMapHelper.clearMarkers()
        requestType = RequestType.NORMAL
        resourceObserver.onChanged(Resource.loading())
        clearSearchState()
        performSearchRequest()
    }

    // Unlike refresh and applyFilters, this keeps the markers and the search state, so the repo
    // continues from the current page.
    fun loadMore() {
        requestType = RequestType.LOAD_MORE
        resourceObserver.onChanged(Resource.loading())
        performSearchRequest()
    }

    // The same steps as refresh but under FILTERS, so the pills stay visible during loading and
    // the error overlay can still appear on failure.
    fun applyFilters() {
        searchMapHelper.clearMarkers()
        requestType = RequestType.FILTERS
        resourceObserver.onChanged(Resource.loading())
        clearSearchState()
        performSearchRequest()
    }

    // Converts the drawn screen points to map coordinates; if the conversion yields null, nothing
    // is drawn, searched or tracked.
    override fun onPathDrawn(pointList: ArrayList<Point>?, first: Boolean, point: Point?) {
        val latLngList: List<LatLng>? = searchMapHelper.toLatLngs(pointList)
        if(latLngList != null) {
            searchMapHelper.drawPolyline(latLngList)
            searchInPolygon(latLngList)
            AutoSuggestionTracker.trackMapSearchPolygonDrawn(searchId)
        }
    }

    // Copies each LatLng into a PolygonLatLong in order, stores the polygon as mapSearchFilter and
    // starts a filtered search. The title changes after the request has started.
    fun searchInPolygon(latlngList: List<LatLng>) {
        val polygon =
            ArrayList<BaseSearchResultsRepo.PolygonLatLong>()
        for (latLng in latlngList) {
            polygon.add(
                BaseSearchResultsRepo.PolygonLatLong(
                    latLng.latitude,
                    latLng.longitude
                )
            )
        }


        mapSearchFilter =
            BaseSearchResultsRepo.MapSearchFilter(polygon)
        applyFilters()
        mapView?.setTitle(ResourceUtils.getString(R.string.map_location))
    }

    // Must run before results arrive for the pills to appear, since stickyAdapter stays null until
    // then.
    fun setStickyRecyclerView(stickyRecyclerView: RecyclerView) {
        SearchPillsHelper.setupPillsRecyclerView(stickyRecyclerView)
        stickyAdapter = SearchPillsHelper.createPillsAdapter(this)
        stickyRecyclerView.adapter = stickyAdapter
    }

    // On every attach, the load-more delegate, adapter and a new horizontal layout manager are
    // set. The snap helper, card decoration and scroll listener are added only on the first
    // attach.
    override fun attachTo(view: RecyclerView?) {
        mainAdapter.setLoadMoreProvider(CardAdapterDelegate())
        view?.adapter = mainAdapter
        view?.let { it.layoutManager = createLayoutManager(it.context) }
        if (!layoutInitialized) {
            mapView?.snapHelper2?.attachToRecyclerView(view)
            // This decoration also styles each card view when its offsets are measured: padding, a
            // rounded white background and elevation, a narrower width when there are several
            // cards, a card reset, and the swipe touch listener.
            view?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val padding =
                        ResourceUtils.getDimensionPixelOffset(com.zomato.ui.lib.R.dimen.sushi_spacing_page_side)
                    view.setPadding(0, padding, 0, padding)
                    ViewUtils.setRoundedBackground(
                        view,
                        ResourceUtils.getColor(R.color.sushi_white),
                        ResourceUtils.getDimension(R.dimen.nitro_padding_10)
                    )
                    view.elevation = ResourceUtils.getDimension(R.dimen.size4)

                    // With more than one item, each card is screen width minus a fixed dimension,
                    // so the next card shows at the edge. A single card keeps its laid-out width.
                    if (mainAdapter.getItems().size > 1) {
                        val width: Float =
                            ViewUtils.getScreenWidth().toFloat() - ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_44)
                        ViewUtils.setViewWidthPx(view, width)
                    }
                    val restaurantCard = view as? ZRestaurantCardType1
                    restaurantCard?.reset()
                    view.setOnTouchListener(touchListener)
                }

                // The position-based overload: the first item gets padding on both sides and every
                // later item only on the right, so cards are spaced once between each other.
                override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, position, parent)
                    val padding =
                        ResourceUtils.getDimensionPixelOffset(com.zomato.ui.lib.R.dimen.sushi_spacing_page_side)
                    if (position == 0) {
                        outRect.set(padding, 0, padding, padding)
                    } else {
                        outRect.set(0, 0, padding, padding)
                    }
                }
            })
            view?.addOnScrollListener(scrollListener)
            layoutInitialized = true
        }
    }

    fun createLayoutManager(context: Context): FastScrollLayoutManager {
        return FastScrollLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Receives MapState changes from the controller, as registered in init, and passes them to the
    // view.
    override fun onChanged(mapState: MapState?) {
        mapView?.onMapState(mapState)
    }

    // Does nothing below the zoom threshold. Otherwise it removes any earlier polygon, enters DRAW
    // and recenters, then opens the draw view only when a mapView exists and reports the view
    // hidden.
    fun onDrawHereTap() {
        if(!isZoomedEnough()) {
            return
        }

        searchMapHelper.clearPolyline()
        searchMapHelper.setMapState(MapState.DRAW)
        searchMapHelper.recenterMap()
        if(mapView?.isDrawVisible() == false) {
            mapView.showDrawView()
        }
        trackEvent("draw_here_tap")
    }

    // Every event here shares the category "search_page"; source defaults to an empty string.
    private fun trackEvent(action: String, source: String = "") {
        EventInfo.builder()
            .setEventName(action)
            .setCategory("search_page")
            .setSource(source)
            .send()
    }

    fun onMyLocationTap() {
        searchMapHelper.requestLocation()
        trackEvent("my_location_tap")
    }

    // Called for a map marker tap. The card's position is found by equality among the adapter's
    // items, then the list scrolls smoothly to it and the views are shown.
    override fun onCardClicked(id: SimpleRestaurantCardType1) {
        val index = mainAdapter.getItems().indexOf(id)
        mapView?.highlightItem(index, true)
        mapView?.animateViews(true)
        trackEvent("restaurant_marker_tap_on_map")
    }

    // Any camera movement hides the card views, then shows the button that matches the current
    // focus state.
    override fun onCameraMoveStarted2() {
        mapView?.animateViews(false)
        refreshMapButtons()
    }

    // Searches inside the visible map outline. It stops below the zoom threshold, and also when
    // the controller returns an empty outline, though the old polyline has already been cleared by
    // then.
    fun onRedoSearchTap() {
        if(!isZoomedEnough()) {
            return
        }

        searchMapHelper.clearPolyline()
        val viewport: List<LatLng> = searchMapHelper.getVisibleBoundsOutline()
        if (viewport.isEmpty()) {
            return
        }

        searchInPolygon(viewport)

        trackEvent("tap_redo_search_on_map")

        AutoSuggestionTracker.trackSearchByViewPortTapped(searchId)
    }

    // The check is inclusive: zoom 12.5 fails and shows the warning, while 12.6 passes. A null
    // zoom counts as 0, so it always fails.
    private fun isZoomedEnough(): Boolean {
        var zoom: Float = searchMapHelper.getZoom() ?: 0f
        if (zoom <= 12.5f) {
            // show warning and abort
            mapView?.showZoomWarning()
            return false
        }
        return true
    }

    // Calls that repeat the current value are ignored. Focusing centers the map on the shown card
    // without animation and logs the event; unfocusing clears the selection and leaves DRAW for
    // DEFAULT.
    fun setMapFocused(focused: Boolean) {
        if(mapFocused == focused) {
            return
        }

        mapFocused = focused
        if(focused) {
            val displayedCard = mainAdapter.getItemOrNull(mapView?.getCurrentCardIndex() ?: -1) as? SimpleRestaurantCardType1
            displayedCard?.let {
                if(focused) {
                    searchMapHelper.focusCard(displayedCard, animate = false)
                }
            }

            EventInfo.builder()
                .setEventName("map_focus")
                .setCategory("search_page")
                .setAction("button_tap")
                .send()
        } else {
            searchMapHelper.clearSelection()

            if(mapState == MapState.DRAW) {
                searchMapHelper.setMapState(MapState.DEFAULT)
            }
        }
    }

    // Back is consumed only while the map is focused and in DRAW, which it leaves for DEFAULT. In
    // every other case it returns false so the caller handles back.
    fun handleBack() : Boolean {
        if(!mapFocused) {
            return false
        }

        if(mapState == MapState.DRAW) {
            searchMapHelper.setMapState(MapState.DEFAULT)
            return true
        }

        return false
    }

    fun onRetry() {
        refresh()
    }

    // Requires a mapView; the !! throws when the model was built without one.
    override fun getHostContext(): Context {
        return mapView!!.getContext2()
    }

    // Removes the filter keys, then runs a full NORMAL refresh, clearing the pills and reloading
    // from the start.
    override fun dismiss() {
        clearFilterKeys()
        refresh()
    }

    fun moveMapToPosition(index: Int) {
        searchMapHelper.setMapPadding(index)
    }

    // Shows loading for whatever requestType was last set, without starting a request.
    fun setLoadingState() {
        resourceObserver.onChanged(Resource.loading())
    }

    // Screen operations this model drives. The animateViews result is never read here, and
    // getCurrentCardIndex is what links the list's snap position to map focus.
    interface MapView2 : ContextProvider {

        fun animateViews(
            animateViewsVisibility: Boolean,
            animatorListener: Animator.AnimatorListener? = null
        ): Boolean
        fun highlightItem(setHighlighted: Int, smoothScroll: Boolean)
        fun moveMapToPosition(index: Int)
        fun onMapState(mapState: MapState?)
        fun setSearchHereVisibility(visibility: Int, delayInMillis: Long)
        fun showDrawButton()
        fun showDrawView()
        fun showZoomWarning()
        fun setTitle(title: String)
        fun isDrawVisible(): Boolean
        fun getCurrentCardIndex(): Int
        val snapHelper2: SnapHelper?
        fun hideMapOverlay()
    }

    // Supplies the load-more footer. canLoadMore follows hasMore; a retry from the footer's error
    // state reruns applyFilters, a fresh filtered search, while any other request loads the next
    // page.
    inner class CardAdapterDelegate : HomeSectionAdapterFactory() {
        override fun canLoadMore(): Boolean {
            return hasMore
        }

        override fun onLoadMoreRequest(state: Any?) {
            if (state is HomeOverlayViewHolder.PayloadState.ErrorState) {
                applyFilters()
            } else {
                loadMore()
            }
        }

        override fun createLoadMoreView(context: Context): LoadMoreViewHolder {
            return HomeOverlayViewHolder(context, this)
        }
    }

    // Reads the location straight from LocationKit; nothing is stored in this model.
    fun getCurrentLocation(): ZomatoLocation?{
        return LocationKit.getZomatoLocation()
    }

    companion object {

    }

    // The filter and keyword fields are set before registering with the controller.
    // resourceObserver and then mainAdapter are assigned last, and the observer body relies on
    // mainAdapter once it runs.
    init {
        searchKeyword = initModel?.searchKeyword.orEmpty()
        filterParams = initModel?.queryParams
        extraParams = initModel?.deeplinkQueryParams
        applyStrippedFilterInfo(initModel?.filterInfo)
        searchMapHelper.observeMapState(this)
        searchMapHelper.setListener(this)

        resourceObserver = Observer<Resource<List<UniversalRvData>>> { resource ->
            if (resource != null && resource.status != null) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // SUCCESS is expected to carry data: handleSearchResponse always passes a
                        // non-null list, and a null one would throw here.
                        applyResults(resource.data!!)
                    }

                    Resource.Status.ERROR -> {
                        showError(resource.message)
                        // Besides the list error, the map goes to ERROR and gets an empty marker
                        // list.
                        searchMapHelper.setMapState(MapState.ERROR)
                        searchMapHelper.addMarkers(emptyList())
                    }

                    Resource.Status.LOADING -> {
                        showLoadingState()
                        searchMapHelper.setMapState(MapState.LOADING)
                    }

                    else -> {

                    }
                }

                // After any handled status the views are shown, so a loading, error or result
                // state is never left hidden behind a swipe.
                mapView?.animateViews(true)
            }
        }

        // The adapter's renderers are built with this model as the interaction target, so snippet
        // callbacks come back to the overrides below.
        mainAdapter = UniversalAdapter(this.createInitialItems())
    }

    private fun createInitialItems(): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return HomeRenderersBuilder.createRenderers(this)
    }

    /* Calling interface functions via delegate */

    override fun onItemClick(view: View?, vr39: ImageTextSnippetDataType39?) {
        // Each override from here on passes its arguments unchanged to snippetInteractionProvider;
        // in Kotlin an explicit override takes precedence over the class-level by delegation.
        snippetInteractionProvider.onItemClick(view, vr39)
    }

    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onVideoReady(data, playbackInfo)
    }

    override fun onActionClick(actionItem: ActionItemData?) {
        snippetInteractionProvider.onActionClick(actionItem)
    }

    override fun onClickAction(actionItem: ActionItemData?, showcaseData: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onClickAction(actionItem, showcaseData)
    }

    override fun onActionClick(data: ActionItemData, tabId: String, sectionId: String?) {
        snippetInteractionProvider.onActionClick(data, tabId, sectionId)
    }

    override fun onTagClick(vr: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagClick(vr)
    }

    override fun onClick(vr: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onClick(vr)
    }

    override fun onSnippetClick(vr11: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onSnippetClick(vr11)
    }

    override fun onImageTextSnippetType12Clicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onImageTextSnippetType12Clicked(data)
    }

    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.onImageTextSnippetType13Clicked(data)
    }

    override fun onClick(vr15: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onClick(vr15)
    }

    override fun onClick(dataType16: ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onClick(dataType16)
    }

    override fun onSnippetClick(vr17: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onSnippetClick(vr17)
    }

    override fun onItemClick(vr18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemClick(vr18)
    }

    override fun onBannerClick(item: CarouselGalleryItem?) {
        snippetInteractionProvider.onBannerClick(item)
    }

    override fun onItemClick(vr2: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClick(vr2)
    }

    override fun onClicked(vr21: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onClicked(vr21)
    }

    override fun onItemClick(vr22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onItemClick(vr22)
    }

    override fun onSnippetClicked(vr23: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onSnippetClicked(vr23)
    }

    override fun onItemClick(vr24: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onItemClick(vr24)
    }

    override fun onSnippetClicked(vr25: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onSnippetClicked(vr25)
    }

    override fun onSnippetClick(vr28: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onSnippetClick(vr28)
    }

    override fun onItemClick(vr29: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onItemClick(vr29)
    }

    override fun onSnippetClick(vr3: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onSnippetClick(vr3)
    }

    override fun onType31Click(vr31: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onType31Click(vr31)
    }

    override fun onSubtractClicked(vr38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onSubtractClicked(vr38)
    }

    override fun onSnippetClick(vr39: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onSnippetClick(vr39)
    }

    override fun onSnippetClick(vr4: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onSnippetClick(vr4)
    }

    override fun onSnippetClicked(vr40: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onSnippetClicked(vr40)
    }

    override fun onSnippetClick(vr41: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onSnippetClick(vr41)
    }

    override fun onSnippetClick(vr42: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onSnippetClick(vr42)
    }

    override fun onSnippetClick(vr43: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onSnippetClick(vr43)
    }

    override fun onInteract(vr5: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onInteract(vr5)
    }

    override fun onInteract(vr6: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onInteract(vr6)
    }

    override fun onItemClick(vr7: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onItemClick(vr7)
    }

    override fun onSnippetClick(vr8: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onSnippetClick(vr8)
    }

    override fun onAction(vr9: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onAction(vr9)
    }

    override fun onAction(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onAction(data)
    }

    override fun onResCardAction(data: ZResCardBaseData?, actionData: ActionItemData?) {
        snippetInteractionProvider.onResCardAction(data, actionData)
    }

    override fun onItemBound(horizontalRvData: HorizontalRvData, eventWrapper: View?) {
        snippetInteractionProvider.onItemBound(horizontalRvData, eventWrapper)
    }

    override fun onTitleAction(item: TitleRvData) {
        snippetInteractionProvider.onTitleAction(item)
    }

    override fun onTextAction(resId: String) {
        snippetInteractionProvider.onTextAction(resId)
    }

    override fun onTabItemSelected(tabId: String, trackingId: String?) {
        snippetInteractionProvider.onTabItemSelected(tabId, trackingId)
    }

    override fun onAction(actionUrl: String?, trackingData: String, productId: String?, actionItem: ActionItemData?) {
        snippetInteractionProvider.onAction(actionUrl, trackingData, productId, actionItem)
    }

    override fun onWatchTimeReported(trackingData: List<TrackingData>?, timeTaken: Long) {
        snippetInteractionProvider.onWatchTimeReported(trackingData, timeTaken)
    }

    override fun onAction(actionItemData: ActionItemData) {
        snippetInteractionProvider.onAction(actionItemData)
    }

    override fun onAction(rs: Any?) {
        snippetInteractionProvider.onAction(rs)
    }

    override fun onItemClick(actionItem: ActionItemData?) {
        snippetInteractionProvider.onItemClick(actionItem)
    }

    override fun onItemTracked(vr18: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemTracked(vr18)
    }

    override fun onTracked(vr21: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onTracked(vr21)
    }

    override fun onDataTracked(vr22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onDataTracked(vr22)
    }

    override fun onDismiss(vr24: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onDismiss(vr24)
    }

    override fun onTailClicked(vr38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onTailClicked(vr38)
    }

    // Unlike the overrides around it, this one is not forwarded and always returns false.
    override fun onTouchChanged(rs: Any?): Boolean {
        return false
    }

    override fun onAddClicked(vr38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onAddClicked(vr38)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onActionClicked(actionItemData)
    }

    override fun onDeleteClicked(vr38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onDeleteClicked(vr38)
    }

    override fun onBottomContainerClick(vr38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onBottomContainerClick(vr38)
    }

    override fun isPlaybackReady(): Boolean {
        return snippetInteractionProvider.isPlaybackReady()
    }

    // onCleared calls the provider directly rather than through this override; both reach the same
    // method.
    override fun refreshList() {
        snippetInteractionProvider.refreshList()
    }
}
