/*
 * Runs a search results screen: a SearchViewModel built from the fragment arguments emits results,
 * billboard data and a hide-search flag as LiveData, and the observers here draw them into one
 * recycler, a billboard header and a status overlay. Each request has a request type, and
 * showLoading, showResults and handleRequestError all branch on it, so a full reload clears the
 * list while paging and filtering only change the adapter's load-more state. A pill row found
 * among the results is copied into a separate sticky recycler, whose adapter is reset only when
 * that row's hash changes. Location changes, login completion and overlay retries all restart the
 * normal search, and a toggle slides the list away and passes its keyword, filters and type to a
 * map fragment.
 */
package com.library.zomato.ordering.searchv14

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.R
import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.library.zomato.ordering.home.HomeFooterProvider
import com.library.zomato.ordering.home.HomeOverlayViewHolder
import com.library.zomato.ordering.home.HomeRenderersBuilder
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.HomeSpacingHelper
import com.library.zomato.ordering.home.IdleNotifier
import com.library.zomato.ordering.home.RequestType
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.source.DefaultSearchResultsRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.android.sticky.StickyHeadItemDecoration
import com.zomato.ui.android.tour.models.EraserType
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.UserLoginNotifier
import com.zomato.zimageloader.ZImageLoader
import java.io.Serializable
import java.util.HashMap
import kotlin.math.abs

/**
 * Registers itself as a location listener, a view-model listener and a login completion listener.
 * The view-model is created in onCreate, while the views, adapters and helpers are built later in
 * onFragmentViewReady.
 */
class SearchV14Fragment : LocationFragment(), ZomatoLocationListener, SearchViewModel.SearchViewModelListener, CompletionListener {

    /**
     * ArgbEvaluator blends fromColor into toColor as the app bar collapses, so the toolbar icons
     * and title fade from white to black while a billboard is showing.
     */
    private val rgbEvaluator by lazy {
        ArgbEvaluator()
    }
    /**
     * Both colors are lazy, so the resources are resolved on first use, inside the app bar offset
     * listener, and not when the fragment is built.
     */
    private val fromColor by lazy {
        ResourceUtils.getColor(R.color.sushi_white)
    }
    private val toColor by lazy {
        ResourceUtils.getColor(R.color.sushi_black)
    }

    private lateinit var searchViewModel: SearchViewModel

    private lateinit var searchAdapter: UniversalAdapter

    /**
     * Set in setupStickyRecycler and stays null until then. It feeds the sticky pill recycler,
     * which is separate from searchAdapter.
     */
    private var pillsAdapter: UniversalAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Hash of the pill list last pushed into pillsAdapter; null means it must be pushed again.
     * setupSnippetAction compares against it to skip redundant resets, and showLoading clears it
     * for NORMAL requests.
     */
    private var lastHorizontalListHash: Int? = null

    /**
     * Both helpers are created at the end of setupRecyclerView; hideLoader uses them to turn the
     * sticky pill header off until scrolling settles.
     */
    private var stickyHeadHelper: StickyHeadDecoration? = null
    private var recyclerScrollHelper: IdleNotifier? = null

    override fun getLayoutResId() = R.layout.fragment_search_v_fourteen
    override fun getSearchSource() = LocationSearchSource.CONSUMER_SEARCH

    override fun getLocationContainer(): FrameLayout? =
        findCachedViewById(R.id.location_container) as FrameLayout?

    override fun getContext2(): Context {
        return requireContext()
    }

    /**
     * Back action: finishes the host activity if there is one and returns true to report the click
     * as handled.
     */
    override val leftActionClickListener: () -> Boolean get() = {
        activity?.finishSafely()
        true
    }

    override fun openRedChat() = ResourceUtils.getString(R.string.icon_font_back)

    companion object {

        // The key "KEY_SEARCH_INITMODEL" must match the reads in initViewModel,
        // fetchInitialResultsIfNeeded and reloadWithArguments, or those reads yield null and the
        // defaults of a null InitModel apply.
        fun newInstance(
            initModel: InitModel
        ): SearchV14Fragment {
            val fragment = SearchV14Fragment()
            val args = Bundle()
            args.putSerializable("KEY_SEARCH_INITMODEL", initModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFirstActionText() = ""
    override fun getSecondActionText() = ""

    /**
     * Stored in the arguments bundle with putSerializable, so every field type must also be
     * Serializable for the bundle to be saved. Defaults give a generic search with an empty
     * keyword that fetches results at once.
     */
    open class InitModel(
        val searchKeyword: String? = "",
        val queryParams: HashMap<String, String>? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val filterInfo: SearchData.StrippedFilterInfo? = null,
        val searchType: SearchResultType = SearchResultType.GENERIC,
        val mapSearchFilter: BaseSearchResultsRepo.MapSearchFilter? = null,
        // Whether results are fetched as soon as the view is created
        val fetchResultsInitially: Boolean = true
        ) : Serializable

    /**
     * LIGHT maps to StatusBarHelper.setLightStatusBar and DARK to clearLightStatusBar in
     * updateStatusBarStyle.
     */
    private enum class CurrentStatusBar {
        LIGHT,
        DARK
    }

    /**
     * Does nothing unless the results hold a MIXED_PILLS HorizontalRvData. If they do, the list is
     * cut down to that pill row and a filter search starts, so the new results come in with
     * RequestType.FILTERS.
     */
    override fun hideLoader() {
        val indexOfPill = searchAdapter.getItems().indexOfFirst {
            it is HorizontalRvData && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
        }
        if (indexOfPill != -1) {
            // If the pill row is not already first, the sticky header is disabled until the list
            // goes idle. The one-shot idle listener turns it back on and then unregisters itself.
            if (indexOfPill > 0) {
                stickyHeadHelper?.setStickyEnabled(false)
                recyclerScrollHelper?.setListener(object : IdleNotifier.IdleListener {
                    override fun onIdle() {
                        stickyHeadHelper?.setStickyEnabled(true)
                        recyclerScrollHelper?.setListener(null)
                    }
                })
            }

            searchAdapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            // The first call removes the indexOfPill items in front of the pill row, which moves
            // it to index 0. The second removes everything after index 1, so only the row remains.
            // With 5 items and the pill at index 2, 2 items go, then 2 more.
            searchAdapter.removeItemRange(0, indexOfPill)
            searchAdapter.removeItemRange(1, searchAdapter.itemCount - 1)
            setupSnippetAction()
            // Asks the idle notifier to check for idleness, so the listener set above can fire
            // even if no scroll follows the removal.
            recyclerScrollHelper?.scheduleIdleCheck()
            searchViewModel.startFilterSearch()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removals in onDestroy; both registrations outlive the view and stay for
        // the whole fragment lifecycle.
        LocationKit.instance.addZomatoLocationListener(this)
        UserLoginNotifier.getInstance().addCallback(this)
        initViewModel()
    }

    /**
     * ViewModelProvider calls the factory only when no SearchViewModel exists yet for this
     * fragment. The listeners and handler passed here therefore belong to the first creation.
     */
    private fun initViewModel() {
        val initModel = arguments?.getSerializable("KEY_SEARCH_INITMODEL") as? InitModel

        val factory = SearchViewModel.ViewModelFactory(
            initModel,
            DefaultSearchResultsRepo(),
            SearchResultCurator(),
            this,
            object : SnippetActionHandler(
                activity!!, "key_interaction_source_search") {

                override fun onType24Tracked(type24Data: ImageTextSnippetDataType24?) {
                    super.onType24Tracked(type24Data)
                    // Once a type-24 billboard snippet is tracked, its cell is dropped from the
                    // results list through removeBillboardFromFragment.
                    removeBillboardFromFragment()
                }

                override fun onHorizontalRvAction(horizontalRvData: HorizontalRvData, view: View?) {
                    // The list type is compared as a string, ignoring case, against MIXED_PILLS.
                    // Any other horizontal list is ignored here.
                    if (SearchResultCurator.PillsListType.MIXED_PILLS.name.equals(
                            horizontalRvData.listType.toString(), true)) {
                        val tourKey = ResourceUtils.getString(R.string.healthy_tour_filters)
                        HealthyGuidedTour.addItem(HealthyGuidedTour.TourItem("", tourKey, view))
                        FilterV14Tracker.trackFilterRailImpression("", EnterSourceForTracking.SEARCH.name, "")
                    }
                }

                override fun onType39ViewBound(view: View, data: ImageTextSnippetDataType39?) {
                    // The calorie and tag components are registered only when the data has an
                    // image tag or a non-empty tag list. The snippet itself is registered after
                    // clearToShowItems, even when data is null.
                    data?.let {
                        if(it.imageTag != null) {
                            val tourKey = ResourceUtils.getString(R.string.healthy_tour_calorie_value)
                            HealthyGuidedTour.addItemForComponent(HealthyGuidedTour.TourItem(
                                "",
                                tourKey,
                                view.findViewById<View>(R.id.calorie_info_card_layout)),
                                                      HealthyGuidedTour.TourComponentType.CALORIE)
                        }
                        it.tags?.apply {
                            if (isNotEmpty()) {
                                val tourKey =
                                    ResourceUtils.getString(R.string.healthy_tour_tags)
                                HealthyGuidedTour.addItemForComponent(HealthyGuidedTour.TourItem(
                                    "",
                                    tourKey,
                                    view.findViewById<View>(R.id.tagLayout)),
                                                          HealthyGuidedTour.TourComponentType.TAGS)
                            }
                        }
                    }
                    HealthyGuidedTour.clearToShowItems()
                    val tourKey = ResourceUtils.getString(R.string.healthy_tour_item_view)
                    HealthyGuidedTour.addItemForComponent(HealthyGuidedTour.TourItem(
                        "",
                        tourKey,
                        view,
                        EraserType.RECTANGLE,
                        ResourceUtils.getFloat(R.dimen.sushi_corner_radius)),
                                              HealthyGuidedTour.TourComponentType.SNIPPET)
                }

                // The add, subtract and delete callbacks for type-38 snippets are empty overrides,
                // so these clicks cause no action in this screen.
                override fun onAddClicked(data: ImageTextSnippetDataType38?) {
                }

                override fun onSubtractClicked(data: ImageTextSnippetDataType38?) {
                }

                override fun onDeleteClicked(data: ImageTextSnippetDataType38?) {
                }
            })
        searchViewModel = ViewModelProvider(
                this, factory)[SearchViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationKit.instance.removeZomatoLocationListener(this)
        UserLoginNotifier.getInstance().removeCallback(this)
    }

    private fun removeBillboardFromFragment() {
        // Removes only the first ImageTextSnippetDataType24 in the list; when there is none, the
        // list is left unchanged.
        val billboardCellIndex = searchAdapter.getItems().indexOfFirst { it is ImageTextSnippetDataType24 }
        if (billboardCellIndex != -1) {
            searchAdapter.removeItemAt(billboardCellIndex)
        }
    }

    /**
     * Order matters: setupRecyclerView assigns the lateinit searchAdapter before setupObservers.
     * LiveData delivers a held value as soon as it is observed, and renderResource would touch the
     * adapter. The initial fetch comes last, once everything is wired.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)
        setupWindowInsetsAndAppBar()
        setupRecyclerView()
        setupSearchEntry()
        setupObservers()
        getSnippet()?.setBackGroundColor(Color.TRANSPARENT)
        applySnippetColor(ResourceUtils.getColor(R.color.sushi_black))
        updateFirstAction(R.string.icon_font_search, true)
        fetchInitialResultsIfNeeded()
    }

    private fun fetchInitialResultsIfNeeded() {
        // The arguments are read again here, not taken from the view-model. A null or absent
        // InitModel means no automatic fetch.
        val initModel = arguments?.getSerializable("KEY_SEARCH_INITMODEL") as? InitModel
        if (initModel?.fetchResultsInitially == true) {
            searchViewModel.startNormalSearch()
        }
    }

    private fun setupSearchEntry() {
        (findCachedViewById(R.id.search_edit_text) as VSearchBar?)?.visibility = View.GONE

        getSnippet()?.setFirstActionClickListener(View.OnClickListener {
            it?.context?.let {
                AutoSuggestionTracker.trackSearchBarTapped(
                    label = EnterSourceForTracking.SEARCH.name)

                // The tracking model carries the current search id and the filter value stored
                // under the tracker's page-type key, which may be null.
                val trackModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
                    searchViewModel.searchId,
                    searchViewModel.filterParams?.get(AutoSuggestionTracker.getPageTypeKey()))

                AutoSuggestionV14Activity.start2(
                    it,
                    null,
                    trackModel,
                    searchViewModel.getStrippedFilterInfo(),
                    searchViewModel.getAutoSuggestionData()
                )
            }
        })
    }

    private fun setupWindowInsetsAndAppBar() {
        // Starts with a light status bar, which suits the fully collapsed state the offset
        // listener reports when vScrollAmount is above 0.5.
        updateStatusBarStyle(CurrentStatusBar.LIGHT)
        // Pads the top container by the system inset so content sits below the status bar. The
        // insets are returned unconsumed.
        view?.setOnApplyWindowInsetsListener { _, insets ->
            (findCachedViewById(R.id.top_location_search_container) as LinearLayout)
                .setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        (findCachedViewById(R.id.search_app_bar_layout) as AppBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, vOffset ->
                val scroll = appBarLayout.totalScrollRange
                // Collapse fraction of the app bar. With a total scroll range of 200 and an offset
                // of -50 it is 0.25; a zero range counts as fully collapsed (1). It drives the
                // overlay alpha, the icon color blend and the status bar style.
                val vScrollAmount =
                    if (scroll == 0) 1F else abs(vOffset.toFloat()) / scroll
                findCachedViewById(R.id.billboard_overlay_view)!!.alpha = vScrollAmount

                // The blend is applied only while the billboard container is visible. Otherwise
                // the icons keep the black set in onFragmentViewReady.
                if (hasBillboardVisible()) {
                    applySnippetColor(
                            rgbEvaluator.evaluate(vScrollAmount, fromColor, toColor) as Int)

                }
                updateStatusBarStyle(if (vScrollAmount > 0.5f) CurrentStatusBar.LIGHT else CurrentStatusBar.DARK)
            })
    }

    private fun updateStatusBarStyle(currentStatusBar: CurrentStatusBar) {
        activity?.let {
            if (currentStatusBar == CurrentStatusBar.LIGHT) {
                StatusBarHelper.setLightStatusBar(it)
            } else {
                StatusBarHelper.clearLightStatusBar(it)
            }
        }
    }

    private fun applySnippetColor(color: Int) {
        getSnippet()?.apply {
            setFirstActionColor(color)
            setLeftActionColor(color)
            setTitleColor(color)
        }
    }

    /**
     * Checks bill_board_container, while renderBillboard toggles billBoardLayout inside it; the
     * two ids are different views.
     */
    private fun hasBillboardVisible() =
        (findCachedViewById(R.id.bill_board_container) as FrameLayout).visibility == View.VISIBLE

    private fun updateFirstAction(iconFont: Int, isEnabled: Boolean) {
        getSnippet()?.apply {
            setFirstActionText(ResourceUtils.getString(iconFont))
            setFirstActionVisibility(isEnabled)
        }
    }

    private fun setupObservers() {
        setupBillboardObserver()
        observeSearchResults()
    }

    private fun setupBillboardObserver() {
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        searchViewModel.billBoardData.observe(viewLifecycleOwner, Observer {
            renderBillboard(it)
        })

        searchViewModel.hideSearch.observe(viewLifecycleOwner, Observer {
            updateFirstAction(R.string.icon_font_search, !it)
        })
    }

    private fun renderBillboard(container: SearchViewModel.BillBoardProviderContainer?) {
        // A billboard is shown only when its image URL is non-empty. A missing container, info or
        // URL takes the else branch and hides the layout.
        val billBoardInfo = container?.billboardInfo?.let {
            if (!it.image?.url.isNullOrEmpty()) it else null
        }
        if (billBoardInfo != null) {
            // The image height is two thirds of the screen width; a 1080 px wide screen gives 720.
            val height = (ViewUtils.getScreenWidth() / 1.5).toInt()
            // beginDelayedTransition fades in the layout changes made below inside the billboard
            // container.
            TransitionManager.beginDelayedTransition(
                    findCachedViewById(R.id.bill_board_container) as FrameLayout,
                    Fade(Fade.IN))
            (findCachedViewById(R.id.billboard_image) as AppCompatImageView)
                .layoutParams.height = height
            (findCachedViewById(R.id.billBoardLayout) as LinearLayout).visibility = View.VISIBLE
            (findCachedViewById(R.id.billboard_image) as AppCompatImageView?).let {
                ZImageLoader.load(
                    it,
                    null,
                    billBoardInfo.image?.url,
                    0,
                    null,
                    R.drawable.ic_bg,
                    R.drawable.ic_bg)
            }
            (findCachedViewById(R.id.billBoardTitle) as ZTextView).bindZTextData(
                ZTextData.create(
                    type = 26,
                    textData = billBoardInfo.title,
                    textColorAttr = android.R.attr.textColorPrimary))
            (findCachedViewById(R.id.billBoardSubTitle) as ZTextView).bindZTextData(
                ZTextData.create(
                    type = 13,
                    textData = billBoardInfo.subtitle,
                    textColorAttr = android.R.attr.textColorSecondary))
        } else {
            TransitionManager.beginDelayedTransition(findCachedViewById(R.id.bill_board_container) as FrameLayout)
            (findCachedViewById(R.id.billBoardLayout) as LinearLayout).visibility = View.GONE
        }
    }

    private fun observeSearchResults() {
        searchViewModel.searchResults.observe(viewLifecycleOwner, Observer {
            renderResource(it)
        })
    }

    /**
     * Null resources are ignored. SUCCESS asserts its data is non-null, so the view-model must
     * never post a success without a list.
     */
    private fun renderResource(resource: Resource<out List<UniversalRvData>?>?) {
        if (resource == null) {
            return
        }
        when(resource.status) {
            Resource.Status.LOADING -> showLoading()
            Resource.Status.SUCCESS -> showResults(resource.data!!)
            Resource.Status.ERROR -> handleRequestError(resource.message)
            else -> {
            }
        }
    }

    private fun setupRecyclerView() {
        // Despite its name, itemDecorationSize is the results recycler. Removing every decoration
        // keeps a second run on a new view from stacking another spacing, color and sticky
        // decoration.
        val itemDecorationSize = (findCachedViewById(R.id.search_recyclerview) as Container)
        // Make sure there isn't any item decoration left over.
        while (itemDecorationSize.itemDecorationCount > 0) {
            itemDecorationSize.removeItemDecorationAt(0)
        }

        (findCachedViewById(R.id.search_recyclerview) as Container?)?.apply {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(PlaybackErrors.getPlayerSelector())
        }
        val items = buildHomeItems()
        val universalAdapter = UniversalAdapter(items)
        // The lookup reads searchAdapter lazily. It is only called during layout, after
        // searchAdapter is assigned a few lines below, so the lateinit is set by then.
        layoutManager =
                SpanLayoutConfigGridLayoutManager(context,
                                                  itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                                                      override fun getItem(position: Int) =
                                                              searchAdapter.getItemOrNull(position)
                                                  }).apply {
                    recycleChildrenOnDetach = true
                }
        (findCachedViewById(R.id.search_recyclerview) as Container).setLayoutManager(
                layoutManager)
        (findCachedViewById(R.id.search_recyclerview) as Container).adapter = universalAdapter
        (findCachedViewById(R.id.search_recyclerview) as Container).setHasFixedSize(true)

        // Gives the adapter a fresh RecycledViewPool for this view; what the adapter does with it
        // is up to UniversalAdapter.
        universalAdapter.setRecyclerViewPool(RecyclerView.RecycledViewPool())
        universalAdapter.setLoadMoreProvider(SearchItemCallback())
        // The footer and SearchItemCallback.canLoadMore read the same flag with opposite signs, so
        // exactly one of the footer and the load-more row applies at a time.
        universalAdapter.setFooterProvider(object : HomeFooterProvider() {
            override fun isFooterEnabled(): Boolean {
                // The footer shows exactly when paging is off, which is when no more pages are left.
                return !searchViewModel.hasMore
            }
        })
        searchAdapter = universalAdapter
        (findCachedViewById(R.id.search_recyclerview) as Container).addItemDecoration(
                SpacingDecoration(HomeSpacingHelper(betweenSpacing = ResourceUtils.getDimensionPixelSize(
                        R.dimen.sushi_spacing_base),
                                  adapter = searchAdapter)))
        (findCachedViewById(R.id.search_recyclerview) as Container).addItemDecoration(ColorItemDecoration(
                object : ColorItemDecoration.ColorProvider {
                    // Returns null when the position is out of range or the item has no background
                    // color, which leaves that position uncolored.
                    override fun getColorAt(position: Int): Int? {
                        val background = searchAdapter.getItems().getOrNull(position)

                        val colorData = (background as? BgColorHolder)?.bgColor
                        return colorData?.let { context?.getColorFromData(it) }
                    }
                }))

        (findCachedViewById(R.id.searchNitroOverlay) as? NitroOverlay<NitroOverlayData>)?.let { view ->
            val item = NitroOverlayData().apply {
                overlayType = 3
                sizeType = 1
                shimmerLayoutID = R.layout.shimmer_home_order
            }
            view.setItem(item)
            view.setOverlayClickInterface(object : NitroOverlay.RetryListener<NitroOverlayData> {
                override fun onRetryClicked(item: NitroOverlayData?) {
                    searchViewModel.startNormalSearch()
                }
            })
        }

        val stickyRecyclerView = findCachedViewById(R.id.stickyRecyclerView) as ZTouchInterceptRecyclerView
        setupStickyRecycler(stickyRecyclerView)
        // The sticky decoration is keyed on the MIXED_PILLS list type and hosts its header in
        // stickyHeaderContainer, which holds the separate pill recycler set up just above.
        val stickyHead = StickyHeadItemDecoration(
                findCachedViewById(R.id.stickyHeaderContainer) as StickyHeadContainer,
                SearchResultCurator.PillsListType.MIXED_PILLS.name,
                false)
        (findCachedViewById(R.id.search_recyclerview) as Container).addItemDecoration(
                stickyHead)
        stickyHeadHelper = stickyHead
        // IdleNotifier watches the same results recycler. hideLoader uses it to learn when
        // scrolling settles.
        recyclerScrollHelper = IdleNotifier(
                findCachedViewById(R.id.search_recyclerview) as RecyclerView)
    }

    private fun buildHomeItems(): ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        val renderers = buildPillRenderers()
        // The pill renderer is added to the shared home renderers, so the results recycler can
        // draw the pill row as an ordinary item.
        return HomeRenderersBuilder.createRenderers(searchViewModel, extraRenderers = renderers)
    }

    private fun buildPillRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(PillRenderer(searchViewModel))
    }

    private fun setupStickyRecycler(recycler: RecyclerView) {
        SearchPillsHelper.setupPillsRecyclerView(recycler)
        pillsAdapter = SearchPillsHelper.createPillsAdapter(searchViewModel)
        recycler.adapter = pillsAdapter
        (findCachedViewById(R.id.stickyHeaderContainer) as StickyHeadContainer).setDataCallback(object : StickyHeadContainer.DataCallback {
            // Whenever the sticky header's data changes, the pill items are synced from the
            // results list again; the hash check in setupSnippetAction makes this cheap when
            // nothing changed.
            override fun onDataChange(rvTranslationY: Int) {
                setupSnippetAction()
            }

            override fun onVisibilityChange(show: Boolean) {
            }
        })
    }

    /**
     * Copies the pill row from the results into the sticky pill adapter. It runs from the sticky
     * header callback, hideLoader and showResults. With reset true, the sticky row also scrolls
     * back to its start.
     */
    private fun setupSnippetAction(reset: Boolean = false) {

        // Callbacks can arrive after the fragment is detached, and the view lookups below need an
        // attached fragment with a view.
        if (!isAdded) {
            return
        }

        val pill = searchAdapter.getItems().find {
            it is HorizontalRvData
                    && it.listType == SearchResultCurator.PillsListType.MIXED_PILLS.name
        }
        val pillListItems = (pill as? HorizontalRvData)?.horizontalListItems

        // A push happens on the first call after a clear, or when the pill list's hashCode differs
        // from the last one. An unchanged list keeps the adapter and its scroll position as they
        // are.
        if (pillListItems != null &&
            (lastHorizontalListHash == null || pillListItems.hashCode() != lastHorizontalListHash)
        ) {
            pillsAdapter?.setItems(pillListItems)
            lastHorizontalListHash = pillListItems.hashCode()

            try {
                if (reset) {
                    (findCachedViewById(R.id.stickyRecyclerView) as ZTouchInterceptRecyclerView?)?.post {
                        if((findCachedViewById(R.id.stickyRecyclerView) as ZTouchInterceptRecyclerView?)?.isAttachedToWindow == true) {
                            (findCachedViewById(R.id.stickyRecyclerView) as ZTouchInterceptRecyclerView?)?.smoothScrollToPosition(0)
                        }
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Errors are routed by request type: full reloads and pull-to-refresh switch the overlay to
     * type 1, and paging marks the load-more row as failed. Filter errors carry the message in an
     * ErrorState payload, which onLoadMoreRequest later treats as a retry of the filter search.
     */
    private fun handleRequestError(errorMessage: String?) {
        when (searchViewModel.getRequestType()) {
            RequestType.PULL_TO_REFRESH -> {
                (findCachedViewById(R.id.searchNitroOverlay) as NitroOverlay<NitroOverlayData>).setOverlayType(1)
            }
            RequestType.LOAD_MORE -> {
                searchAdapter.notifyLoadMoreRequestState(
                        UniversalAdapter.LoadMoreRequestState.ERROR)
            }
            RequestType.NORMAL -> {
                (findCachedViewById(R.id.searchNitroOverlay) as NitroOverlay<NitroOverlayData>).setOverlayType(1)
            }
            RequestType.FILTERS -> {
                searchAdapter.notifyLoadMoreRequestState(
                        UniversalAdapter.LoadMoreRequestState.ERROR,
                        HomeOverlayViewHolder.PayloadState.ErrorState(errorMessage))
            }
        }
    }

    private fun showLoading() {
        when (searchViewModel.getRequestType()) {
            RequestType.PULL_TO_REFRESH -> {
                (findCachedViewById(R.id.searchNitroOverlay) as NitroOverlay<NitroOverlayData>).setOverlayType(0)
            }
            RequestType.LOAD_MORE -> {
                searchAdapter.notifyLoadMoreRequestState(
                        UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            // A normal search empties both adapters and clears the pill hash, so the next result
            // repopulates the sticky pills even if its list hashes the same as before.
            RequestType.NORMAL -> {
                lastHorizontalListHash = null
                pillsAdapter?.clearItems()
                searchAdapter.clearItems()
                (findCachedViewById(R.id.searchNitroOverlay) as NitroOverlay<NitroOverlayData>).setOverlayType(3)
            }
            RequestType.FILTERS -> {
                searchAdapter.notifyLoadMoreRequestState(
                        UniversalAdapter.LoadMoreRequestState.STARTED,
                        HomeOverlayViewHolder.PayloadState.LoadingState)
            }
        }
    }

    /**
     * Resets the overlay to type 0 and finishes any load-more state first. Paging then appends,
     * while every other request type replaces the whole list.
     */
    private fun showResults(rvItems: List<UniversalRvData>) {
        (findCachedViewById(R.id.searchNitroOverlay) as NitroOverlay<NitroOverlayData>).setOverlayType(0)
        searchAdapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)

        when (searchViewModel.getRequestType()) {
            RequestType.PULL_TO_REFRESH -> {
                searchAdapter.setItems(rvItems)
            }
            RequestType.LOAD_MORE -> {
                searchAdapter.insertItems(rvItems)
            }
            RequestType.NORMAL -> {
                searchAdapter.setItems(rvItems)
                checkBillboardVisible()
            }
            RequestType.FILTERS -> {
                searchAdapter.setItems(rvItems)
            }
        }

        // reset is true here, so after new results the sticky pill row scrolls back to its first
        // pill whenever its items changed.
        setupSnippetAction(true)
    }

    /**
     * Starts the guided tour check only for HEALTHY_MEALS searches, and only after a normal search
     * has set the items.
     */
    private fun checkBillboardVisible() {
        val initModel = searchViewModel.initModel
        if (initModel?.searchType == SearchResultType.HEALTHY_MEALS) {
            HealthyGuidedTour.checkForTour(activity, true)
        }

    }

    override fun setShowToggle(show: Boolean) {
        // The toggle appears only when it was asked for and the deeplink handler can handle the
        // map-search key; a null handler counts as disabled.
        val isMapSearchEnabled =
            DeeplinkRegistry.handler?.canHandle("consumer_map_search_enabled") ?: false
        if (show && isMapSearchEnabled) {
            (findCachedViewById(R.id.toggle_button) as ZButton?)?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    AutoSuggestionTracker.trackToggleButtonTapped(
                        searchViewModel.searchId, EnterSourceForTracking.SEARCH.name)
                    (findCachedViewById(R.id.recycler_view_layout) as FrameLayout).animate()
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator?) {
                                switchToMapFragment()
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                                switchToMapFragment()
                            }

                            override fun onAnimationRepeat(animation: Animator?) {
                            }

                            override fun onAnimationStart(animation: Animator?) {
                            }
                        }).translationY(ViewUtils.getScreenHeight().toFloat()).start()
                }
            }
        } else {
            (findCachedViewById(R.id.toggle_button) as ZButton?)?.visibility = View.GONE
        }
    }

    /**
     * Removes the fragment tagged "SearchV14Fragment", then passes the keyword, stripped filters
     * and search type to the map fragment. A missing type becomes GENERIC, and nothing is handed
     * over if no map fragment exists.
     */
    private fun switchToMapFragment() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.findFragmentByTag("SearchV14Fragment")?.let {
                fragmentManager.beginTransaction().remove(it).commit()
            }
            (fragmentManager.findFragmentByTag("SearchMapFragment") as? SearchMapFragment)?.let { mapFragment ->
                val bundle = Bundle()
                val searchKeyword = searchViewModel.initModel?.searchKeyword
                val filterInfo = searchViewModel.getStrippedFilterInfo()
                val searchType = searchViewModel.initModel?.searchType ?: SearchResultType.GENERIC
                bundle.putSerializable("KEY_SEARCH_MAP_INITMODEL",
                    SearchMapFragment.InitModel(searchKeyword, null, null, filterInfo, searchType))
                mapFragment.updateArguments(bundle)
            }
        }
    }

    /**
     * Any location change drops the map search filter and runs a fresh normal search.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        searchViewModel.setMapSearchFilter(null)
        searchViewModel.startNormalSearch()
    }

    override fun onZomatoLocationFailed() {
    }

    /**
     * Replaces the arguments, pushes the new InitModel into the view-model and searches again. The
     * list then slides back up from off-screen.
     */
    fun reloadWithArguments(arguments: Bundle) {
        setArguments(arguments)
        (findCachedViewById(R.id.toggle_button) as ZButton?)?.visibility = View.GONE
        searchViewModel.updateInitModel(
                arguments.getSerializable("KEY_SEARCH_INITMODEL") as? InitModel)
        searchViewModel.startNormalSearch()

        (findCachedViewById(R.id.recycler_view_layout) as FrameLayout?)?.let {
            it.translationY = ViewUtils.getScreenHeight().toFloat()
            (findCachedViewById(R.id.recycler_view_layout) as FrameLayout).animate().setListener(null).translationY(0F).start()
        }
    }

    override fun setTitle(title: String) {
        getSnippet()?.setTitle(title)
    }

    /**
     * Drives the adapter's load-more row: it offers paging only while the view-model has more
     * pages and builds the loading or error row view.
     */
    inner class SearchItemCallback : HomeSectionAdapterFactory() {
        override fun createLoadMoreView(parent: Context) =
                HomeOverlayViewHolder(parent, this)

        /**
         * Paging is only offered while more pages are left; otherwise the footer below takes that
         * place.
         */
        override fun canLoadMore() = searchViewModel.hasMore

        /**
         * An ErrorState payload comes from a failed filter request (see handleRequestError), so it
         * reruns the filter search. Any other payload asks for the next page.
         */
        override fun onLoadMoreRequest(type: Any?) {
            if (type is HomeOverlayViewHolder.PayloadState.ErrorState) {
                searchViewModel.startFilterSearch()
            }
            else {
                searchViewModel.loadMoreResults()
            }
        }
    }

    /**
     * Called through the login notifier callback registered in onCreate; it refreshes the results
     * with a normal search.
     */
    override fun onComplete() {
        searchViewModel.startNormalSearch()
    }

    //region View Caching Logic
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks views up once and keeps them by id. A null result is cached too but looked up again on
     * the next call, and with no fragment view it returns null without caching.
     */
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache holds views of the old hierarchy, so it is cleared when the view is destroyed,
     * keeping a rebuilt view from getting stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
