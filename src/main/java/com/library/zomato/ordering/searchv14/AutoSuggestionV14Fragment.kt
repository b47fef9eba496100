/*
 * Hosts an auto-suggest search screen: the search bar's text events drive AutoSuggestViewModel,
 * and three LiveData streams from it fill the main grid list and a separate pill row. The fragment
 * builds the view model in onCreate, then builds both adapters, attaches observers and loads the
 * blank state once the view is ready, so that order must be kept. It reloads the blank state when
 * the location changes or a login completes, and an event-bus title event removes a matching title
 * from the list. Search tracking shares a session id and a trackPending flag across the text
 * callbacks.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.HomeRenderersBuilder
import com.library.zomato.ordering.home.repo.SnippetActionHandler
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.db.RecentSearchesDB
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestDeeplinkRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestResRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestTextRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionGenericRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionSectionHeaderRenderer
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.renderers.SeparatorRenderer
import com.library.zomato.ordering.searchv14.source.RemoteSearchDataSource
import com.library.zomato.ordering.searchv14.source.curators.AutoSuggestCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.viewholder.RecommendedSearchViewHolder
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.library.zomato.ordering.utils.ApiActionDispatcher
import com.library.zomato.ordering.utils.RemoveTitleEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.KeyboardPadder
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.network.Resource
import com.zomato.ui.android.video.toro.CacheManager
import com.zomato.ui.android.video.toro.widget.Container
import com.zomato.ui.android.video.utils.PlaybackErrors
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.finishSafely
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType13Renderer
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.callbacks.CompletionListener
import com.zomato.zdatakit.callbacks.UserLoginNotifier

/**
 * Acts as the listener for location changes, search actions, recommended-search clicks, view model
 * callbacks and login completion. Listeners registered in onCreate are removed in onDestroy.
 */
class AutoSuggestionV14Fragment : LocationFragment(),
    ZomatoLocationListener,
    SearchActionListener,
    RecommendedSearchViewHolder.ClickListener,
    AutoSuggestViewModel.AutoSuggestListener,
    CompletionListener {
    /**
     * Created in onCreate; setupPills and buildRenderers read it, so it must exist before
     * onFragmentViewReady runs.
     */
    private lateinit var autoSuggestViewModel: AutoSuggestViewModel
    /**
     * Main list adapter, created in setupRecyclerView; the observers and restoreResults use it, so
     * setupRecyclerView must run before observeViewModel.
     */
    private lateinit var autoSuggestAdapter: UniversalAdapter
    /**
     * Adapter for the pill row, created in setupPills, filled by getSearchResults and shrunk by
     * onRecentSearchRemoved.
     */
    private lateinit var stickyAdapter: UniversalAdapter
    /**
     * A 32-character random string, replaced in onCreate and again each time a new search begins;
     * getSearchId turns null into "".
     */
    private var sessionId: String? = null
    /**
     * Read once from arguments; stays null when the key is missing or holds another type, and the
     * tracker then receives null fields.
     */
    private var trackingInitModel: AutoSuggestionV14Activity.Companion.TrackingInitModel? = null
    /**
     * Holds only debounced queries of two or more characters.
     */
    private var searchText: String = ""
    /**
     * Gates the begin-search event: true at start and after each clear, false once that event has
     * fired.
     */
    private var trackPending = true

    /**
     * Kept as a field so that onDestroy unsubscribes the same instance. Event data that is not
     * TitleRvData becomes null, and scrollToTitle then does nothing.
     */
    private val titleObserver = Observer<Event> { event ->
        scrollToTitle(event.data as? TitleRvData)
    }

    override fun openLocationSearch() {
        // The location search opens only when no state-provider data was passed under this key.
        if (arguments?.get("KEY_PIGGYBACK_SEARCH_DATA") == null) {
            super.openLocationSearch()
        }
    }

    override fun getLayoutResId() = R.layout.fragment_auto_suggest_v14
    override fun getSearchSource() = LocationSearchSource.CONSUMER_SEARCH
    override fun getLocationContainer(): FrameLayout? =
        view?.findViewById(R.id.location_container)

    /**
     * Finishes the host activity and returns true to mark the click as handled.
     */
    override val leftActionClickListener: () -> Boolean
        get() = {
            activity?.finishSafely()
            true
        }

    override fun openRedChat() = ResourceUtils.getString3(R.string.icon_font_back)
    override fun getLeftActionColor() = ResourceUtils.getColor2(R.color.sushi_black)

    /**
     * Uses the header title of the first right icon when its click action data is
     * OpenSearchClickActionData; a missing icon, another action type or a null title falls back to
     * the superclass name.
     */
    override fun getCurrentEntityName(): String? {
        val title = getStateData()?.rightIcons?.getOrNull(0)
            ?.clickAction?.actionData.let { it as? OpenSearchClickActionData }
            ?.headerData?.title?.text
        return if (title != null) title else super.getCurrentEntityName()
    }

    /**
     * The adapters must exist before the observers run, and the state provider is set before the
     * blank state is loaded so the load can use it.
     */
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)

        setupRecyclerView()
        setupSearchBar()

        observeViewModel()

        autoSuggestViewModel.setStateProvider(getStateData())
        autoSuggestViewModel.loadBlankState()
    }

    /**
     * Returns null when there are no arguments or the key holds another type.
     */
    private fun getStateData() = when (val data = arguments?.get("KEY_PIGGYBACK_SEARCH_DATA")) {
        is AutoSuggestionStateProviderData -> data
        else -> null
    }

    private fun setupSearchBar() {
        requireView().findViewById<VSearchBar>(R.id.search_edit_text)
            .apply {
                setEditTextFocus(true)
                setImeOptions(EditorInfo.IME_ACTION_DONE)
                // Only the Done key is handled: it tracks a submit, hides the keyboard and returns
                // true; any other action returns false and is left to the default handling.
                setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        trackSearchSubmit()
                        KeyboardPadder.hideKeyboard(activity)
                        return@OnEditorActionListener true
                    }

                    false
                })
                setOnTextChangeListener(object : VSearchBar.TextChangeListener {
                    // Tracks the start before cancelling requests, so the begin event is judged on
                    // the text already in the bar.
                    override fun onTextChangeStarted() {
                        trackSearchStart()
                        clearSearch()
                    }

                    override fun onDebouncedTextChange(text: String) {
                        // One-character queries are ignored; for example "p" fetches nothing,
                        // while "pi" is stored in searchText and fetched.
                        if (text.length > 1) {
                            searchText = text
                            fetchSuggestions()
                        }
                    }

                    // Resets trackPending through trackQueryChange, so the next first character
                    // starts a new session.
                    override fun onTextCleared(clearedText: String) {
                        trackQueryChange(clearedText)

                        restoreResults()
                    }
                })
            }
    }

    private fun observeViewModel() {
        // SUCCESS stops the spinner and swaps in the items without the fall-down animation. ERROR
        // only stops the spinner, and the list stays as LOADING left it. LOADING shows the spinner
        // and empties the list.
        autoSuggestViewModel.getResults().observe(viewLifecycleOwner, Observer {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    requireView().findViewById<VSearchBar>(R.id.search_edit_text)
                        .setLoading(false)
                    it?.data?.let { items ->
                        requireView().findViewById<Container>(R.id.search_recyclerview).layoutAnimation =
                            null
                        autoSuggestAdapter.replaceItems(items)
                    }
                }
                Resource.Status.ERROR ->
                    requireView().findViewById<VSearchBar>(R.id.search_edit_text)
                        .setLoading(false)
                Resource.Status.LOADING -> {
                    requireView().findViewById<VSearchBar>(R.id.search_edit_text)
                        .setLoading(true)

                    // Skips clearing when the adapter is already empty.
                    if (autoSuggestAdapter.itemCount > 0)
                        autoSuggestAdapter.clearItems()
                }
                else -> {
                }
            }
        })

        autoSuggestViewModel.getMergedResults().observe(viewLifecycleOwner, Observer {
            if (it?.status == Resource.Status.SUCCESS) {
                it?.data?.let { items ->
                    // Merged results are shown only while the search query is empty
                    items.takeIf {
                        // When the view is gone the lookup yields null, the comparison with true
                        // fails and the data is dropped.
                        view?.findViewById<VSearchBar>(R.id.search_edit_text)
                            ?.let { searchBar -> TextUtils.isEmpty(searchBar.getText()) } == true
                    }?.let { data ->
                        val animation = AnimationUtils.loadLayoutAnimation(
                            context,
                            R.anim.layout_animation_fall_down
                        )
                        requireView()
                            .findViewById<Container>(R.id.search_recyclerview).layoutAnimation =
                            animation

                        // The fall-down layout animation is set just before this replacement, so
                        // merged results animate in while suggestion results do not.
                        autoSuggestAdapter.replaceItems(data)
                    }
                }
            }
        })

        autoSuggestViewModel.getSearchResults()
            .observe(viewLifecycleOwner, Observer {
                // An empty result hides the pill row and empties its adapter; otherwise the row is
                // filled and shown.
                if (ListUtils.isEmpty(it)) {
                    if (stickyAdapter.itemCount > 0)
                        stickyAdapter.clearItems()
                    requireView().findViewById<RecyclerView>(R.id.pills_recyclerview).visibility = View.GONE
                } else {
                    stickyAdapter.setItems(it!!)

                    requireView().findViewById<RecyclerView>(R.id.pills_recyclerview).visibility = View.VISIBLE
                }
            })
    }

    override fun onDeeplinkAction(
        deeplink: String,
        data: AutoSuggestData.RecentSearchData?,
        actions: List<ActionItemData>?
    ) {
        // Does nothing when the fragment is detached. Recent-search data, when given, is saved
        // with the current city id and the "uid" preference (0 when unset) before the deeplink
        // opens, and the API actions are dispatched last.
        context?.let {
            val bundle =
                Bundle().apply { putString("key_interaction_source", "key_interaction_source_auto_suggestion") }

            data?.let { recent -> autoSuggestViewModel.addRecentSearchToDB(recent, deeplink, LocationKit.getCityId(), AppPreferences.getInt("uid", 0)) }
            LoginHelper.handleDeeplink(it, deeplink, bundle)
            ApiActionDispatcher.dispatchApiActions(actions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the removals in onDestroy; the title observer starts receiving events here,
        // before any view exists.
        LocationKit.instance.addZomatoLocationListener(this)
        UserLoginNotifier.getInstance().addCallback(this)
        DefaultEventBus.getInstance().subscribe(RemoveTitleEvent, titleObserver)

        readTrackingModel()

        generateSessionId()

        // ViewModelProvider scopes the view model to this fragment and reuses an existing one, so
        // the factory only builds it the first time. The activity!! calls need the fragment to be
        // attached.
        autoSuggestViewModel = ViewModelProvider(
            this,
            AutoSuggestViewModel.RecommendedSearchViewModelFactory(
                RemoteSearchDataSource(),
                AutoSuggestCurator(),
                this,
                SnippetActionHandler(activity!!, "key_interaction_source_auto_suggestion"),
                RecentSearchesDB.getDatabase(activity!!.applicationContext)
            )
        ).get(AutoSuggestViewModel::class.java)
        // Passes null when the key is missing or holds another type.
        autoSuggestViewModel.applyStrippedFilterInfo(
            arguments?.getSerializable("KEY_STRIPPED_FILTER_INFO")
                    as? SearchData.StrippedFilterInfo
        )
    }

    private fun trackSearchSubmit() =
        AutoSuggestionTracker.trackSearch(
            sessionId,
            trackingInitModel?.pageType,
            view?.findViewById<VSearchBar>(R.id.search_edit_text)?.getText()
        )

    /**
     * The local searchText is the live bar text, not the field. The begin event fires only on
     * exactly one character while trackPending is true; for example typing "p" into an empty bar
     * makes a new session id and tracks it, while reaching "pi" later does nothing.
     */
    private fun trackSearchStart() {
        val searchText = view?.findViewById<VSearchBar>(R.id.search_edit_text)
            ?.getText()
        if (searchText?.length == 1 && trackPending) {
            generateSessionId()

            trackPending = false

            AutoSuggestionTracker.trackBeginSearch(
                sessionId,
                trackingInitModel?.searchID,
                trackingInitModel?.pageType,
                searchText
            )
        }
    }

    private fun trackQueryChange(query: String?) {
        trackPending = true

        AutoSuggestionTracker.trackClear(
            sessionId,
            trackingInitModel?.pageType,
            query
        )
    }

    /**
     * Reads the text from the view, so it returns null text once the view is gone.
     */
    private fun trackPageExit() =
        AutoSuggestionTracker.trackCancel(
            sessionId,
            trackingInitModel?.pageType,
            view?.findViewById<VSearchBar>(R.id.search_edit_text)?.getText()
        )

    private fun generateSessionId() {
        sessionId = Strings.randomString(32)
    }

    private fun readTrackingModel() {
        trackingInitModel = arguments?.getSerializable("KEY_TRACKING_INIT_MODEL")
                as? AutoSuggestionV14Activity.Companion.TrackingInitModel
    }

    override fun onDestroyView() {
        // Tracked before the superclass call, while the view and its search bar text are still
        // reachable.
        trackPageExit()

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        LocationKit.instance.removeZomatoLocationListener(this)
        UserLoginNotifier.getInstance().removeCallback(this)
        DefaultEventBus.getInstance().unsubscribe(RemoveTitleEvent, titleObserver)
    }

    private fun setupRecyclerView() {
        autoSuggestAdapter =
            UniversalAdapter(buildRenderers())

        requireView().findViewById<Container>(R.id.search_recyclerview).apply {
            // The list is a video-capable Container, so it gets a cache manager and a player
            // selector.
            cacheManager = CacheManager.DEFAULT
            playerSelector = PlaybackErrors.getPlayerSelector()

            addItemDecoration(
                SpacingDecoration(SpacingCalculator(
                    { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) },
                    {
                        // getOrNull makes an out-of-range position count as not a SpanMarker.
                        autoSuggestAdapter.getItems().getOrNull(it) is SpanMarker
                    }
                )))

            // The layout manager asks the adapter for each item to work out spans; positions out
            // of range give null.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                    override fun getItem(position: Int): Any? {
                        return autoSuggestAdapter.getItemOrNull(position)
                    }
                }
            )

            // Hides the keyboard on any touch and returns false so the list still scrolls.
            setOnTouchListener(View.OnTouchListener { _, _ ->
                KeyboardPadder.hideKeyboard(activity)
                false
            })

            adapter = autoSuggestAdapter
        }.let {
            // The pill row is set up after the main list, once the view model exists.
            setupPills(requireView().findViewById<RecyclerView>(R.id.pills_recyclerview))
        }
    }

    private fun setupPills(recyclerView: RecyclerView) {
        // The pill adapter sends pill interactions to the view model.
        SearchPillsHelper.setupPillsRecyclerView(recyclerView)

        stickyAdapter = SearchPillsHelper.createPillsAdapter(autoSuggestViewModel)
        recyclerView.adapter = stickyAdapter
    }

    /**
     * The index refers to the pill row, not to the main list.
     */
    override fun onRecentSearchRemoved(index: Int) = stickyAdapter.removeItemAt(index)

    /**
     * Asks the search bar to dispatch its current text again after a filter change.
     */
    override fun onFilterChanged() {
        requireView().findViewById<VSearchBar>(R.id.search_edit_text)
            .dispatchCurrentText()
    }

    override fun getSearchId() = sessionId ?: ""
    override fun isMapSearch() = trackingInitModel?.isMap ?: false

    /**
     * Stops the spinner and cancels in-flight view model requests.
     */
    private fun clearSearch() {
        requireView().findViewById<VSearchBar>(R.id.search_edit_text)
            .setLoading(false)
        autoSuggestViewModel.cancelPendingRequests()
    }

    private fun fetchSuggestions() = autoSuggestViewModel.fetchAutoSuggestions(searchText)

    /**
     * Restores the last merged results if they are non-empty; otherwise, including when no value
     * has arrived yet, the list is emptied.
     */
    private fun restoreResults() =
        autoSuggestViewModel.getMergedResults().value.let {
            it?.data?.takeIf { it.isNotEmpty() }?.let { autoSuggestAdapter.replaceItems(it) }
                ?: autoSuggestAdapter.clearItems()
        }

    /**
     * Generic and pill renderers send interactions to the view model, while the text renderers
     * report clicks back to this fragment.
     */
    private fun buildRenderers() =
        HomeRenderersBuilder.createRenderers(
            autoSuggestViewModel,
            buildTextRenderers(),
            buildPillRenderers(autoSuggestViewModel)
        )

    private fun buildPillRenderers(
        viewModel: AutoSuggestViewModel
    ) = listOf(
        PillRenderer(viewModel),
        ImageTextType13Renderer(viewModel)
    )

    private fun buildTextRenderers() = listOf(
        AutoSuggestTextRenderer(this),
        AutoSuggestResRenderer(this),
        AutoSuggestionSectionHeaderRenderer(this),
        AutoSuggestDeeplinkRenderer(this),
        AutoSuggestionGenericRenderer(this),
        RecommendedSearchViewRenderer(this),
        SeparatorRenderer()
    )

    /**
     * Reruns the current query and reloads the blank state for the new location; onComplete does
     * the same after a login completes.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        view?.findViewById<VSearchBar>(R.id.search_edit_text)
            ?.dispatchCurrentText()
        autoSuggestViewModel.loadBlankState()
    }

    override fun onComplete() {
        view?.findViewById<VSearchBar>(R.id.search_edit_text)
            ?.dispatchCurrentText()
        autoSuggestViewModel.loadBlankState()
    }

    /**
     * Acts only when the click action data is a non-empty String. Null recent data is passed, so
     * nothing is saved to the recent searches store, and the first tracking entry is sent.
     */
    override fun onItemClick(data: AutoSuggestData.RecommendedSearchDataItem, position: Int) {
        (data.clickAction?.actionData as? String).takeIf { !TextUtils.isEmpty(it) }
            ?.let { text ->
                KeyboardPadder.hideKeyboard(activity)
                onDeeplinkAction(
                    text,
                    null,
                    null
                )
                AutoSuggestionTracker.trackTableData(data.recentSearchData?.trackingDataList?.firstOrNull())
            }
    }

    override fun onClearClick() {
        // Tracks the clear action with a value of "0".
        autoSuggestViewModel.clearRecentRearches()
        AutoSuggestionTracker.trackRecommendedSearchEvent(
            AutoSuggestionTracker.getClearAction(),
            "0"
        )
    }

    /**
     * Removes, rather than scrolls to, the first list title whose text equals the event's title
     * text, plus the item after it, then tells the view model. With no match, only the view model
     * call runs.
     */
    fun scrollToTitle(titleRvData: TitleRvData?) {
        titleRvData?.let {
            var index = -1

            // A linear scan where the first match wins; items whose title text is null never
            // match. For example, with [Title A, Card, Title B, Card] and an event for Title B,
            // index is 2 and both of the last two items go.
            for ((i, item) in autoSuggestAdapter.getItems().withIndex()) {
                if ((item as? TitleRvData)?.titleData?.text?.let { it == titleRvData.titleData?.text } == true) {
                    index = i
                    break
                }
            }

            // Removes the matched title and then the item that moves into its place
            index.takeIf { it != -1 }?.let { autoSuggestAdapter.removeItemAt(it) }
            index.takeIf { it != -1 }?.let { autoSuggestAdapter.removeItemAt(it) }

            autoSuggestViewModel.removeTitleSnippet(titleRvData)
        }
    }

    /**
     * Location failures are ignored here.
     */
    override fun onZomatoLocationFailed() {
    }

    /**
     * Both location texts are always empty.
     */
    fun getLocationTitle(): String = ""

    fun getLocationSubtitle(): String = ""

    companion object {
        /**
         * Whatever bundle is passed becomes the arguments that the key lookups above read.
         */
        fun newInstance(bundle: Bundle) = AutoSuggestionV14Fragment().apply {
            arguments = bundle
        }
    }
}
