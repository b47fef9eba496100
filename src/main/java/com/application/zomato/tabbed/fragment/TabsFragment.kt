/*
 * Hosts one page's sub-tabs in a swipeable pager with a tab strip, a search bar and a location
 * header. The page's data comes from the host activity, which onAttach requires to implement
 * HomeFragmentContract; onCreate then reads that data and works out which tab to open first.
 * onFragmentViewReady builds the adapter and tab strip and selects that tab. From then on the
 * pager's current position is the shared state: search, analytics, titles, back handling and the
 * location-search source all read the tab at that index in `tabs`.
 */
package com.application.zomato.tabbed.fragment

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.tabbed.TagListener
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.data.SnippetHeaderData
import com.application.zomato.tabbed.data.SubTab
import com.application.zomato.tabbed.data.Tab
import com.application.zomato.tabbed.data.TabEnum
import com.application.zomato.tabbed.home.HomeAnalytics
import com.application.zomato.tabbed.home.HomeFragmentContract
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.searchv14.AutoSuggestStartInterface
import com.library.zomato.ordering.searchv14.EnterSourceForTracking
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.android.book.checkavailability.fragments.contract.CountProvider
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.baseClasses.BackPressParent
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarConfigurable
import com.zomato.ui.android.baseClasses.TabBackPressHandler
import com.zomato.ui.android.snippets.LocationSnippetData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import kotlinx.android.synthetic.main.fragment_tabs.*

class TabsFragment : ConsumerLocationFragment<ViewDataBinding>(), TagListener, HomeListFragment.ListCallbacks, CountProvider, BackPressParent {

    // Read from the "id" argument; it keys the host's tab data and is the analytics category.
    private var pageId: String? = null
    // Value of the "track_id" argument; it is handed to the pager adapter and sent as the page id
    // in trackEvent.
    private var trackId: String? = null
    // Set to false in onCreate; wrapInflater and setUserVisibleHint only switch to dark styling
    // when it is true.
    private var forceNightMode: Boolean? = null
    // Stays null if the host has no data. The same list is given to the adapter, so index i here
    // is pager page i.
    private var tabs: List<SubTab>? = null
    private var hideSearch = false
    private var hideLocation = false
    // Pager position selected in setupTabs; it stays 0 unless onCreate finds a matching track id.
    private var initialTabIndex = 0

    // Views, Data and Listeners
    private var tabsHost: HomeFragmentContract? = null
    // Created with no items in onFragmentViewReady and filled in setupTabs.
    private var pagerAdapter: LazyTabPagerAdapter? = null
    private var tabsLayout: ZTabsLayout? = null
    private var viewPager: ViewPager? = null
    private var searchBar: VSearchBar? = null

    override fun onActionClicked(data: ActionItemData) {
        handleClickAction(data)
    }

    // onAttach has already set tabsHost, so the host's tab data is available here.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing the saved child-fragment state before super stops the fragment manager from
        // restoring old pager pages, so the adapter builds them again.
        super.onCreate(stripSavedFragments(savedInstanceState))
        pageId = getPageIdArg()
        trackId = arguments?.getString("track_id")

        // Dark mode
        forceNightMode = false

        // A null pageId is sent as an empty string; if the host gives no data, the hide flags stay
        // false and tabs stays null.
        val data = tabsHost?.getTabData(pageId.orEmpty())

        hideSearch = data?.shouldHideSearch ?: false
        hideLocation = data?.shouldHideLocation ?: false
        tabs = data?.subtabs

        // A track id saved by onSaveInstanceState wins, and the return skips the argument lookup.
        // For example, saved "b" with tab track ids ["a","b","c"] gives index 1.
        if (savedInstanceState != null) {
            val id = savedInstanceState.getString("track_id")
            if (id != null && tabs != null && tabs.indexOfTrackId(id) != -1) {
                initialTabIndex = tabs.indexOfTrackId(id)
                return
            }
        }

        // This is the deep-link tab from create(). It is removed once used, so a later recreation
        // relies only on the saved state.
        val id = arguments?.getString("sub_tab_track_id")
        if (tabs != null && id != null && tabs.indexOfTrackId(id) != -1) {
            initialTabIndex = tabs.indexOfTrackId(id)
            arguments?.remove("sub_tab_track_id")
        }
    }

    // Reports the tab currently shown, falling back to position 0 and an empty page type when the
    // tabs or pager are missing.
    override fun onStubInflated() {
        super.onStubInflated()
        val pageType = tabs?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType ?: ""
        HomeAnalytics.trackTabSelected(pageId ?: "", pageType)
    }

    // When dark mode is forced, the layout is inflated with the always-dark theme; otherwise the
    // base inflater is used.
    override fun wrapInflater(inflater: LayoutInflater): LayoutInflater =
            if (forceNightMode == true) {
                inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme_ForeverDark))
            } else {
                super.wrapInflater(inflater)
            }

    // The visibility flags decided in onCreate are applied before the pager is wired up.
    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        super.onFragmentViewReady(view, savedInstanceState)

        view.findViewById<FrameLayout?>(R.id.search_edit_text)?.visibility =
                if (hideSearch) View.GONE else View.VISIBLE
        getLocationContainer()?.visibility = if (hideLocation) View.GONE else View.VISIBLE
        tabsLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)

        // Typing is disabled and a tap opens search instead.
        searchBar = view.findViewById<VSearchBar?>(R.id.search_edit_text)?.apply {
            setDisabledWithClickListener(View.OnClickListener {
                launchSearch()
            })
        }

        // Adapter Set up
        pagerAdapter = LazyTabPagerAdapter(childFragmentManager, trackId.orEmpty()).apply {
            // The adapter starts empty and is attached before setupTabs fills it with the real
            // tabs.
            setItems(null)
        }
        viewPager?.adapter = pagerAdapter
        tabsLayout?.setupWithViewPager(viewPager)

        // Tab set up
        setupTabs()

        // Let the host show its tab picker once the pager is laid out
        viewPager?.post {
            // The picker gets a lookup from page types to a tab view: the first tab whose type is
            // in the list, taken from the strip's inner ViewGroup. For example, tab types [ORDER,
            // GOLD, EVENTS] and list [EVENTS] give index 2, the third tab view. When nothing
            // matches, or the list is null, the lookup returns null.
            tabsHost?.showTabPicker(activity) { list ->
                tabs?.map { it.pageTypeEnum }
                        ?.indexOfFirst { list?.contains(it) ?: false }
                        ?.takeIf { it >= 0 }
                        ?.let { (tabsLayout?.getChildAt(0) as? ViewGroup)?.getChildAt(it) }
            }
        }
    }

    // Returns without action if there is no pager, and does nothing when the current page fragment
    // does not implement AutoSuggestStartInterface.
    private fun launchSearch() {
        val currentPage = viewPager?.currentItem ?: return
        val t = pagerAdapter?.getFragment(currentPage)
        if (t is AutoSuggestStartInterface) {
            AutoSuggestionTracker.trackSearchBarTapped(
                category = pageId,
                action = tabs?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType,
                label = EnterSourceForTracking.HOME.name
            )
            t.startSearch()
        }
    }

    // Gives the track id of the selected tab, or an empty string when there is no tab or id.
    fun getCurrentTabId() = tabs?.getOrNull(viewPager?.currentItem ?: 0)?.extraData?.trackId
            ?: ""

    // Stores the selected tab's track id under "track_id" so the next onCreate can reselect it.
    // Nothing is written when there is no pager or id.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentPage = viewPager?.currentItem ?: return
        tabs?.getOrNull(currentPage)?.extraData
                ?.trackId?.let { outState.putString("track_id", it) }
    }

    // Needs pageId. The tab strip is hidden when there is exactly one tab.
    private fun setupTabs() {
        pageId ?: return
        tabsLayout?.visibility = if (tabs?.size == 1) View.GONE else View.VISIBLE

        // Pager adapter
        pagerAdapter?.setItems(tabs)
        // Keeps every other page alive next to the current one. For example, 3 tabs give a limit
        // of 2; with no tabs the limit falls back to 4.
        viewPager?.offscreenPageLimit = (tabs?.size ?: 5) - 1
        // The jump is made only when the index fits the adapter's count and the pager is not
        // already on it.
        if ((pagerAdapter?.count ?: 0) > initialTabIndex &&
                viewPager?.currentItem != initialTabIndex) {
            viewPager?.currentItem = initialTabIndex
        }

        // The listener is added after the initial selection, so opening the first tab does not
        // send tab-change events.
        addPageChangeListener()
        updateTabLayout()
    }

    private fun updateTabLayout() {
    }

    // Each selection sends a sub-tab analytics event, a button-tap event and, for some page types,
    // a top-nav event.
    private fun addPageChangeListener() {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                HomeAnalytics.trackSubTabSelected(
                    pageId.orEmpty(),
                    tabs?.getOrNull(position)?.pageTypeEnum?.pageType.orEmpty()
                )
                trackEvent("scrolling_tab_button_tapped")
                trackTopNavTap(position)
            }
        })
    }

    // Only the editorial videos, collections, events and cuisines page types get a label; any
    // other type sends no event.
    private fun trackTopNavTap(index: Int) {
        val selectedTab = tabs?.get(index)?.pageTypeEnum?.pageType ?: ""
        val tabName = when {
            selectedTab == PageTypeEnum.PAGE_EDITORIAL_VIDEOS.pageType -> "Sneakpeek"
            selectedTab == PageTypeEnum.PAGE_COLLECTIONS.pageType -> "Collections"
            selectedTab == PageTypeEnum.PAGE_EVENTS.pageType -> "Events"
            selectedTab == PageTypeEnum.PAGE_CUISINES.pageType -> "Cuisines"
            else -> ""
        }
        if (tabName.isNotEmpty()) {
            val eventTapTopNav = OrderAnalyticsTracker.createCleverTapEvent("O2_Top_Nav_Bar_Tapped")
                    .addProperty("Button_Clicked", tabName)
            CleverTapHelper.pushEvent(eventTapTopNav)
        }
    }

    // Maps the current tab's page type to a location-search source. It returns null when there are
    // no tabs, no pager, or a type not listed; both search page types share one source.
    override fun getSearchSource() = if (ListUtils.isEmpty(tabs) || viewPager?.currentItem == null) {
        null
    } else {
        when (tabs?.get(viewPager?.currentItem ?: 0)?.pageTypeEnum) {
            PageTypeEnum.PAGE_DINE_OUT -> LocationSearchSource.FOR_YOU
            PageTypeEnum.PAGE_NIGHTLIFE -> LocationSearchSource.NIGHTLIFE
            PageTypeEnum.PAGE_GOLD_DELIVERY -> LocationSearchSource.GOLD_DELIVERY
            PageTypeEnum.PAGE_GOLD_DINEOUT -> LocationSearchSource.GOLD_DINEOUT
            PageTypeEnum.PAGE_COLLECTIONS -> LocationSearchSource.COLLECTIONS
            PageTypeEnum.PAGE_CUISINES -> LocationSearchSource.CUISINES
            PageTypeEnum.PAGE_EDITORIAL_VIDEOS -> LocationSearchSource.EDITORIAL_VIDEOS
            PageTypeEnum.PAGE_EVENTS -> LocationSearchSource.EVENTS
            PageTypeEnum.PAGE_TABLE_FINDER -> LocationSearchSource.TABLE_FINDER
            PageTypeEnum.PAGE_GOLD -> LocationSearchSource.GOLD
            PageTypeEnum.PAGE_PROFILE -> LocationSearchSource.ORDER_PROFILE
            PageTypeEnum.PAGE_TAKEAWAY -> LocationSearchSource.TAKEAWAY_HOME
            PageTypeEnum.PAGE_ORDER -> LocationSearchSource.ORDER_HOME
            PageTypeEnum.PAGE_SEARCH, PageTypeEnum.PAGE_SEARCH_V14 -> LocationSearchSource.CONSUMER_GENERAL_SEARCH
            else -> null
        }
    }

    // After the base class opens the search, a tap event is logged and then the current address or
    // place.
    override fun openLocationSearch() {
        super.openLocationSearch()
        trackEvent("opened_location_search")
        trackSelectedAddress()
    }

    // A dismissed prompt is logged under the "tapped_bookmark" event name.
    override fun onPromptDismissed() {
        super.onPromptDismissed()
        trackEvent("tapped_bookmark")
    }

    // onCreate needs the host contract, so an activity without it fails here with a
    // RuntimeException.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeFragmentContract) {
            tabsHost = context
        } else {
            throw RuntimeException("Activity must implement ${HomeFragmentContract::class.java.name}")
        }

    }

    // Switches to the tab with this track id. Unknown ids are ignored, and nothing happens if that
    // tab is already shown.
    override fun onTagSelected(subTabTrackId: String) {
        tabs?.indexOfTrackId(subTabTrackId)?.takeIf { it != -1 }?.let {
            viewPager?.apply {
                if (currentItem != it) currentItem = it
            }
        }
    }

    // Visibility is passed to the current page fragment when its position is within the adapter's
    // count. Only when the fragment becomes visible is the status bar set to the dark or light
    // style.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        val currentFragment = viewPager?.currentItem
        if (currentFragment != null && (pagerAdapter?.count ?: 0) > currentFragment) {
            pagerAdapter?.getFragment(currentFragment)?.userVisibleHint = isVisibleToUser
        }

        if (isVisibleToUser) {
            if (forceNightMode == true) {
                findParentProvider(StatusBarConfigurable::class.java)
                        ?.setStatusBarConfig(StatusBarConfig.darkConfig)
                tabsHost?.setLightStatusBar(true)
                tabsHost?.setStatusBarColor(ResourceUtils.getColor(R.color.sushi_black))
            } else {
                findParentProvider(StatusBarConfigurable::class.java)
                        ?.setStatusBarConfig(StatusBarConfig.lightConfig)
                tabsHost?.setLightStatusBar(false)
            }
        }
    }

    // Returns the location header container, or null before the view exists.
    override fun getLocationContainer(): FrameLayout? = view?.findViewById(R.id.location_container)

    // Back presses go to the current page fragment when it is BackPressAware; otherwise, or when
    // the position is out of range, this returns null.
    override fun getBackPressParent(): BackPressAware? {
        val currentFragment = viewPager?.currentItem
        return if (currentFragment != null && (pagerAdapter?.count ?: 0) > currentFragment) {
            pagerAdapter?.getFragment(currentFragment) as? BackPressAware
        } else {
            null
        }
    }

    // The current page gets the first chance to handle back, and the app bar is reset either way.
    // If the page does not handle it and this is not the first tab, the pager goes to tab 0 and
    // the press counts as handled. For example, on tab 2 it returns true; on tab 0, if the page
    // declines, it returns false so the host handles it.
    override fun isBackPressHandled(): Boolean {
        val currentFragment = viewPager?.currentItem
        var handled = false
        if (currentFragment != null) {
            if ((pagerAdapter?.count ?: 0) > currentFragment) {
                val backPressAware = (pagerAdapter?.getFragment(currentFragment) as? TabBackPressHandler)

                handled = backPressAware?.isTabBackPressHandled() ?: false
            }
            collapseAppBar()
            if (!handled && currentFragment > 0) {
                viewPager?.setCurrentItem(0, true)
                handled = true
            }
        }
        return handled
    }

    // isAssignableFrom also matches supertypes, so a request for a supertype of either interface
    // gets this fragment too. Other requests go to the base class.
    override fun <T : Any?> provide(clazz: Class<T>): T? {
        if (clazz.isAssignableFrom(CountProvider::class.java)) {
            return this as T
        }
        if (clazz.isAssignableFrom(HomeListFragment.ListCallbacks::class.java)) {
            return this as T
        }
        return super.provide(clazz)
    }

    // The snippet's height, or 0 when there is no snippet.
    override fun getCount() = getSnippet()?.height ?: 0

    override fun getLeftActionColor(): Int? = ResourceUtils.getColor(R.color.sushi_red_500)

    fun getPageIdArg(): String? = arguments?.getString("id")

    // The local names shadow the fields: the fragment's trackId is sent as the page id and the
    // tab's extraTrackId as the track id. For example, position 1 sends index "1".
    private fun trackEvent(event: String) {
        val position = viewPager?.currentItem ?: return
        val pageId = trackId ?: ""
        val trackId = tabs?.get(position)?.extraTrackId ?: ""
        val indexValue = position.toString()
        JumboTracker.logEventWithRouter(
                event,
                pageId,
                trackId,
                indexValue,
                "button_tap")
    }

    // Maps the host's header data into location-snippet data with the first two right buttons and
    // the right image. A missing button becomes null, so one button gives a null second slot. With
    // no host, the source is an empty MutableLiveData and nothing is emitted.
    override fun getSnippetData(): LiveData<LocationSnippetData?> {
        return Transformations.map(tabsHost?.getSnippetData() ?: MutableLiveData()) { data ->
            data?.let {
                val buttons = it.rightButtons
                LocationSnippetData(
                        if (buttons != null) buttons.getOrNull(0) else null,
                        if (buttons != null) buttons.getOrNull(1) else null,
                        it.rightImage
                )
            }
        }
    }

    // "open_side_menu" is handled by the host after tracking; every other action is routed through
    // UiKitActionRouter when an activity is attached.
    fun handleClickAction(clickAction: ActionItemData) {

        if ("open_side_menu" == clickAction.actionType) {
            trackSideMenuOpen()
            tabsHost?.openSideMenu()
        } else {
            activity?.let { UiKitActionRouter.handleActionItem(it, clickAction) }
        }
    }

    // Sends an empty track id when there is no pager.
    private fun trackSideMenuOpen() {
        val currentPageIndex = viewPager?.currentItem
        val trackId = currentPageIndex?.let { tabs?.get(it)?.extraTrackId } ?: ""
        OrderAnalyticsTracker.trackSideMenuButtonTapped(getPageIdArg(), trackId)
    }

    // Only the home tab type is tracked. A positive address id is preferred; otherwise the
    // selected place's id is sent, and nothing is sent if neither exists.
    private fun trackSelectedAddress() {
        val pageId = pageId
        if (pageId != null && TabEnum.valueOf(pageId) === TabEnum.TAB_TYPE_HOME) {
            if (LocationKit.getAddressId() > 0) {
                OrderAnalyticsTracker.trackSdkRoutedPageEvent("SelectedAddress", LocationKit.getAddressId().toString())
            } else if (LocationKit.getPlaceSelection() != null) {
                OrderAnalyticsTracker.trackSdkRoutedPageEvent("SelectedLocation", LocationKit.getPlaceSelection()?.getPlaceId()
                        ?: "")
            }
        }
    }

    // Changes the given bundle in place and returns it; a null bundle stays null.
    private fun stripSavedFragments(bundle: Bundle?): Bundle? = bundle?.apply {
        bundle.remove("android:support:fragments")
    }

    // Expands the app bar and, if the pager's behavior is a CustomBehavior, asks it to show
    // anything it has hidden.
    private fun collapseAppBar() {
        app_bar_layout.setExpanded(true)
        (view_pager?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? CustomBehavior)?.showIfHidden()
        }
    }

    // Maps the current tab's page type to a screen name, with null for no tabs, no pager or an
    // unlisted type.
    override fun getTitle(): String? {
        return if (ListUtils.isEmpty(tabs) || viewPager?.currentItem == null) {
            null
        } else {
            when (tabs?.get(viewPager?.currentItem ?: 0)?.pageTypeEnum) {
                PageTypeEnum.PAGE_DINE_OUT -> "Consumer_For_You"
                PageTypeEnum.PAGE_NIGHTLIFE -> "Consumer_Night_life"
                PageTypeEnum.PAGE_COLLECTIONS -> "Consumer_Collections"
                PageTypeEnum.PAGE_CUISINES -> "Consumer_Cuisines"
                PageTypeEnum.PAGE_EDITORIAL_VIDEOS -> "Consumer_Editorial_Videos"
                PageTypeEnum.PAGE_TABLE_FINDER -> "Book_Table"
                PageTypeEnum.PAGE_GOLD -> "Gold_Home"
                PageTypeEnum.PAGE_GOLD_DELIVERY -> "Gold_Delivery"
                PageTypeEnum.PAGE_GOLD_DINEOUT -> "Gold_Dineout"
                PageTypeEnum.PAGE_PROFILE -> "Order_Profile"
                PageTypeEnum.PAGE_TAKEAWAY -> "Pickup_Home"
                PageTypeEnum.PAGE_ORDER -> "Delivery_Home"
                else -> null
            }
        }
    }

    // Loading has finished, so a page-loaded event is logged for the current tab's page type.
    override fun hideLoadingState() {
        tabs?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType?.let {
            HomeAnalytics.trackHomePageLoaded(it)
        }
    }

    // An empty-list event is logged for the current tab along with the error text.
    override fun showErrorText(text: String?) {
        tabs?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType?.let {
            HomeAnalytics.trackHomePageEmptyList(it, text)
        }
    }

    // Search tracking uses the page id, the current tab's page type (empty if unknown) and the
    // home entry source.
    override fun getSearchData(): SearchTrackingHelperData {
        return SearchTrackingHelperData(pageId,
                tabs?.getOrNull(viewPager?.currentItem ?: 0)?.pageTypeEnum?.pageType ?: "",
                EnterSourceForTracking.HOME.name)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tabs

    // Supplies the header data that getSnippetData maps into location-snippet data.
    interface SnippetSource {
        fun getSnippetData(): LiveData<SnippetHeaderData>
    }

    // Returns the tab data for a page id; onCreate reads its hide flags and subtabs.
    interface PageDataProvider {
        fun getTabData(id: String): Tab
    }

    // viewFinder turns a list of page types into a tab view or null, as built in
    // onFragmentViewReady.
    interface TabPickerCallback {
        fun showTabPicker(activity: Activity?, viewFinder: (List<PageTypeEnum>?) -> View?)
    }

    companion object {
        /**
         * Packs the arguments that onCreate and getPageIdArg read. The sub-tab track id is added
         * only when it is given, and onCreate removes it after use.
         */
        fun create(id: String, trackId: String, forceNightMode: Boolean = false, subTabTrackId: String? = null): TabsFragment {
            return TabsFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("track_id", trackId)
                    putBoolean("force_night_mode", forceNightMode)
                    if (subTabTrackId != null) {
                        putString("sub_tab_track_id", subTabTrackId)
                    }
                }
            }
        }
    }
}

/**
 * Returns -1 for a null list or no match. For example, track ids ["a","b"] and id "b" give 1. A
 * null id matches the first tab with no track id.
 */
private fun List<SubTab>?.indexOfTrackId(id: String?) = this?.indexOfFirst { it.extraData?.trackId == id } ?: -1
