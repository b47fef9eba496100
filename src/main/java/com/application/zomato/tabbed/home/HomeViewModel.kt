/*
 * Backs the tabbed home screen by turning the repository's home response into a tab list, per-tab
 * highlight flags, drawer sections and header data, and by exposing one-shot events the screen
 * observes. Every derived LiveData reads repo.homeData, and tabsData also pushes loading, error
 * and success into homeDataState and loadingEvent as a side effect. Location loading runs in
 * order: startLocationLoading registers this object as a location listener, and each callback
 * unregisters it before fetching or falling back to a retry or prompt. locationPromptShown and
 * selectedTabId carry state between calls, and onCleared undoes the registrations made in init and
 * during location loading.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.foodatwork.utils.FoodAtWorkManager
import com.application.zomato.red.webview.WebPageParams
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar.OnTabSelectedListener
import com.application.zomato.tabbed.data.PageTypeEnum
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.tabbed.data.SnippetHeaderData
import com.application.zomato.tabbed.data.Tab
import com.application.zomato.tabbed.data.TabEnum
import com.application.zomato.tabbed.data.TabbedResponse
import com.application.zomato.tabbed.location.ConsumerLocationFragment.LocationHost
import com.application.zomato.tabbed.user.HomeUserFragment.HomeUserListener
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.drawer.data.DrawerSectionBuilder
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventInfo
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.LocationListener2
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.searchv14.SearchV14Manager
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.TextData
import com.zomato.zdatakit.listeners.DataChangeListener

class HomeViewModel(private val repo: HomeRepo) : ViewModel(), OnTabSelectedListener, LocationHost, HomeUserListener, LocationListener2, DataChangeListener {

    val refreshTrigger = SingleLiveEvent<Void>()
    val tabIndex = MutableLiveData<Int>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val toastEvent = SingleLiveEvent<String>()
    val redWebViewEvent = SingleLiveEvent<WebPageParams>()
    val loginRequiredEvent = SingleLiveEvent<Void>()
    val tabSelectEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()
    val homeDataState = MutableLiveData<Resource<TabbedResponse>>()

    /**
     * Becomes true once a location prompt is handed out and never resets, so at most one locally
     * built prompt and one update-type server prompt are shown per ViewModel.
     */
    private var locationPromptShown = false

    var pendingFlag: Boolean? = null

    val progressVisible = MutableLiveData<Boolean>()
    val retryEvent = SingleLiveEvent<Void>()
    val locationTitleEvent = SingleLiveEvent<String>()

    val membershipEvent = SingleLiveEvent<Boolean>()
    private val tabChangeRequest = SingleLiveEvent<Int>()

    /**
     * Holds the previously tapped tab id so trackTabTap can detect entering or leaving the profile
     * tab; it starts at the home tab.
     */
    private var selectedTabId: String = TabEnum.TAB_TYPE_HOME.id

    private val headerIndex = MediatorLiveData<Int>().apply {
        addSource(repo.homeData) { homeData ->
            value = homeData?.data?.unreadNotifications
        }
    }

    /**
     * Exposes the response only on SUCCESS, so observers get null while loading or after an error
     * even if the resource carries stale data.
     */
    val homeData: LiveData<TabbedResponse?> = Transformations.map(repo.homeData) { resource ->
        if (resource.status == Resource.Status.SUCCESS) resource.data else null
    }

    /**
     * Transformations.map runs this function only while tabsData has an active observer, so the
     * homeDataState and loadingEvent updates below happen only then. ERROR keeps the failed
     * resource's data in homeDataState, but the returned tab resource carries none.
     */
    val tabsData: LiveData<Resource<List<Tab>>> = Transformations.map(repo.homeData) { resource ->
        when (resource.status) {
            Resource.Status.ERROR -> {
                loadingEvent.postValue(true)
                homeDataState.value = Resource.error(data = resource.data)
                Resource.error()
            }
            Resource.Status.LOADING -> {
                homeDataState.value = Resource.loading()
                Resource.loading(null)
            }
            Resource.Status.SUCCESS -> {
                val tabbed = resource.data
                SearchV14Manager.setSearchDeeplinks(tabbed?.searchDeeplinks)
                loadingEvent.postValue(false)
                val filtered = ArrayList<Tab>()

                tabbed?.tabs?.let { tabs ->
                    for (tab in tabs) {
                        // A tab survives only if its type is valid and it has subtabs. Example:
                        // with the feature disabled, a tab whose subtabs are PAGE_INVALID and
                        // PAGE_FAW_ABOUT loses both in the two filters and is dropped at the
                        // isNullOrEmpty check.
                        if (tab.tabEnum != TabEnum.TAB_TYPE_INVALID && !ListUtils.isEmpty(tab.subtabs)) {
                            // Reassigns subtabs on the response's own Tab object, so the filtered
                            // list is what later readers of tabsData see.
                            tab.subtabs = tab.subtabs?.filter { it.pageTypeEnum != PageTypeEnum.PAGE_INVALID }

                            FoodAtWorkManager.setLinkingPending(false)

                            if (!FoodAtWorkManager.isEnabled()) {
                                tab.subtabs = tab.subtabs?.filter {
                                    it.pageTypeEnum != PageTypeEnum.PAGE_FAW_ABOUT &&
                                            it.pageTypeEnum != PageTypeEnum.PAGE_FAW_AUTHENTICATED
                                }
                            }

                            if (!tab.subtabs.isNullOrEmpty()) {
                                filtered.add(tab)
                            }
                        }
                    }
                }

                pendingFlag = tabbed?.showFawTour
                homeDataState.value = Resource.success(null)
                Resource.success(filtered)
            }
        }
    }

    /**
     * Holds one highlight flag per filtered tab, rebuilt on each successful tab load; a selection
     * through tabIndex or tabChangeRequest clears the flag at that index. Before the first
     * successful load the value is null, so selections are ignored.
     */
    val tabsLoadedFlags = MediatorLiveData<BooleanArray>().apply {
        addSource(tabsData) { tabs ->
            if (tabs?.status == Resource.Status.SUCCESS) {
                val size = tabs.data?.size ?: 0
                val flags = BooleanArray(size)
                for (i in 0 until size) {
                    val tab = tabs.data.getOrNull(i)
                    // Flags are positional: flags[i] belongs to the i-th filtered tab, and a tab
                    // missing at that index gets false.
                    flags[i] = tab?.let { TabHighlightPrefs.isTabChanged(it.trackId, it.badgeChecksum) } ?: false
                }
                value = flags
            }
        }
        addSource(tabIndex) { index ->
            if (index != null && value != null) {
                value = clearTabFlag(index, value!!)
            }
        }
        addSource(tabChangeRequest) { index ->
            if (index != null && value != null) {
                value = clearTabFlag(index, value!!)
            }
        }
    }

    /**
     * Emits whichever side menu arrived last, from the home response or from the separate side
     * menu fetch; emissions without side menu data leave the current drawer unchanged.
     */
    val drawerData: LiveData<DrawerSectionBuilder> = MediatorLiveData<DrawerSectionBuilder>().apply {
        addSource(repo.homeData) { homeData ->
            homeData?.data?.sideMenuData?.let {
                value = DrawerSectionBuilder.create(it)
            }
        }
        addSource(repo.sideMenuData) { sideMenu ->
            sideMenu?.data?.let {
                value = DrawerSectionBuilder.create(it)
            }
        }
    }

    val sideMenuData: LiveData<SideMenuData?> = Transformations.map(repo.homeData) { homeData ->
        homeData.data?.sideMenuData
    }

    val snippetHeaderData: LiveData<SnippetHeaderData?> = Transformations.map(repo.homeData) { homeData ->
        homeData.data?.headerData
    }

    init {
        homeDataState.value = Resource.success(null)
        UploadManager.addListener(this)
    }

    fun getHomeTitle(): String? = repo.homeData.value?.data?.activeTab

    /**
     * A server prompt wins over a local one and is removed from the cached response after it is
     * read, so it is returned once; later calls fall through to the GPS and permission check. An
     * update-type server prompt also sets locationPromptShown, and a second one is then returned
     * as null. Other server types leave locationPromptShown unchanged.
     */
    override fun getLocationPrompt(): ZomatoLocation.LocationPrompt? {
        var locationPrompt = repo.homeData.value?.data?.location?.locationPrompt
        if (locationPrompt != null) {
            if (locationPrompt.type == TYPE_LOCATION_UPDATION_PROMPT) {
                if (locationPromptShown) {
                    locationPrompt = null
                } else {
                    locationPromptShown = true
                }
            }
            repo.homeData.value?.data?.location?.locationPrompt = null
        } else if (shouldShowLocationPrompt()) {
            locationPrompt = createLocationPrompt()
            locationPromptShown = true
        }
        return locationPrompt
    }

    /**
     * targetId must be a TabEnum constant name, because valueOf throws IllegalArgumentException
     * otherwise. Returns null when no tabs are loaded or no filtered tab has that type.
     */
    fun getTabIndex(targetId: String?): Int? {
        if (targetId == null) return null
        val target = TabEnum.valueOf(targetId)
        val tabs = tabsData.value?.data ?: return null
        val index = tabs.indexOfFirst { it.tabEnum == target }
        return if (index != -1) index else null
    }

    fun getTabById(tabId: String): Tab? {
        val tabs = tabsData.value?.data ?: return null
        return tabs.firstOrNull { it.tabEnum.id == tabId }
    }

    /**
     * Posts whether the tab at tabIndex is a regular tab along with fromUser; an out-of-range
     * index or unloaded tabs post nothing.
     */
    fun selectTab(tabIndex: Int, fromUser: Boolean = false) {
        val tab = tabsData.value?.data?.let { it.getOrNull(tabIndex) }
        if (tab != null) {
            tabSelectEvent.postValue(Pair(isRegularTab(tab), fromUser))
        }
    }

    /**
     * Returns false for search and video tabs, and for a membership tab whose single subtab is the
     * gold plan page. A membership tab with two subtabs is regular. That last case is exactly what
     * isGoldMembership checks.
     */
    private fun isRegularTab(tab: Tab): Boolean {
        return tab.tabEnum != TabEnum.TAB_TYPE_SEARCH &&
            tab.tabEnum != TabEnum.TAB_TYPE_VIDEOS &&
            (tab.tabEnum != TabEnum.TAB_TYPE_MEMBERSHIP ||
             tab.subtabs == null ||
             tab.subtabs?.size != 1 ||
             tab.subtabs?.get(0)?.pageTypeEnum != PageTypeEnum.PAGE_GOLD_PLAN)
    }

    private fun isGoldMembership(tab: Tab): Boolean {
        return tab.tabEnum == TabEnum.TAB_TYPE_MEMBERSHIP &&
            tab.subtabs != null &&
            tab.subtabs?.size == 1 &&
            tab.subtabs?.get(0)?.pageTypeEnum == PageTypeEnum.PAGE_GOLD_PLAN
    }

    private fun updateMembershipEvent(index: Int) {
        tabsData.value?.data?.let { it.getOrNull(index) }?.let {
            membershipEvent.postValue(isGoldMembership(it))
        }
    }

    /**
     * tabId must be non-null, because of the non-null assertion below. Both profile checks compare
     * against the previous selectedTabId, so they must run before it is overwritten.
     */
    fun trackTabTap(position: Int, tabId: String?, source: String?) {
        if (selectedTabId == TabEnum.TAB_TYPE_PROFILE.id && selectedTabId != tabId) {
            UserAnalytics.trackProfileSessionEnd()
        }
        if (tabId == TabEnum.TAB_TYPE_PROFILE.id && selectedTabId != TabEnum.TAB_TYPE_PROFILE.id) {
            UserAnalytics.trackProfileSessionBegin()
        }
        selectedTabId = tabId!!

        val eventBuilder = EventInfo.builder()
            .setEventName("tab_bar_button_tapped")
            .setCategory("home_tab")
            .setSource(source ?: "")
            .setAction(position.toString())
            .setLabel("button_tap")

        if (TabEnum.TAB_TYPE_MEMBERSHIP.id == tabId) {
            eventBuilder.setScreen("gold_member")
            val redData = repo.homeData.value?.data?.redData
            // Tags the membership tap with 1 only when the cached response has red data with
            // isUserRedEnabled, and with 0 otherwise, including when no response is loaded.
            val tag = if (redData != null && redData.isUserRedEnabled) "1" else "0"
            eventBuilder.setTag(tag)
        }
        // The go-out tab gets this extra analytics event in addition to the generic tap event
        // pushed at the end.
        if (TabEnum.TAB_TYPE_GOOUT.id == tabId) {
            val event = OrderAnalyticsTracker.createCleverTapEvent("Bottom_Nav_Bar_Tapped")
                .addProperty("Button_Clicked", "GO OUT")
                .addProperty("Button_Rank", "TAB_TYPE_GOOUT")
            CleverTapHelper.pushEvent(event)
        }
        JumboTracker.logUserLifecycle(eventBuilder.build())

        val ctEvent = OrderAnalyticsTracker.createCleverTapEvent("Bottom_Nav_Bar_Tapped")
            .addProperty("Button_Clicked", tabId)
            .addProperty("Button_Rank", position)
        CleverTapHelper.pushEvent(ctEvent)
    }

    /**
     * Goes through tabChangeRequest, whose only shown consumer is tabsLoadedFlags, so a
     * programmatic tab change clears that tab's highlight flag.
     */
    fun requestTabChange(index: Int) {
        tabChangeRequest.postValue(index)
    }

    fun loadHomeData(size: Int) {
        repo.fetchSideMenu(size)
    }

    fun refreshHome() {
        HomeAnalytics.trackFetchUsingLatLng()
        refreshTrigger.clear()
    }

    fun isLocationPromptAvailable(): Boolean = !locationPromptShown

    /**
     * Stops listening for a fix; if no prompt has been shown yet, retryEvent lets the screen try
     * again, otherwise the state drops back from loading to success.
     */
    fun retryLocationLoad() {
        LocationKit.instance.removeLocationListener(this)
        if (isLocationPromptAvailable()) {
            retryEvent.clear()
        } else {
            homeDataState.value = Resource.success(null)
        }
    }

    /**
     * Sets the loading state before registering, because onLocationChanged or onAddressUpdated may
     * end the loading at any point after registration.
     */
    fun startLocationLoading() {
        homeDataState.value = Resource.loading()
        LocationKit.instance.addLocationListener(this)
    }

    private fun shouldShowLocationPrompt(): Boolean {
        // True only when no prompt has been shown and either the GPS provider is off or the
        // location permission is missing.
        return !locationPromptShown && (!LocationKit.isGPSProviderEnabled() || !LocationKit.isLocationPermissionGranted())
    }

    fun createLocationPrompt(): ZomatoLocation.LocationPrompt {
        val prompt = ZomatoLocation.LocationPrompt()
        prompt.title = TextData(ResourceUtils.getString(R.string.location_permission_prompt_title))
        prompt.subtitle = TextData(ResourceUtils.getString(R.string.location_permission_prompt_subtitle))
        prompt.primaryButtonText = ResourceUtils.getString(R.string.location_permission_prompt_primary_action)
        prompt.secondaryButtonText = ResourceUtils.getString(R.string.location_permission_prompt_secondary_action)
        // With GPS off the prompt asks to enable it; with GPS on, the missing piece is the permission.
        prompt.type = if (!LocationKit.isGPSProviderEnabled()) {
            "ENABLE_GPS"
        } else {
            "ALLOW_LOCATION_PERMISSION"
        }
        // Records when the local prompt was built, under an app settings key, each time one is
        // created.
        AppSettings.setLong("enable_location_prompt_shown_timestamp", System.currentTimeMillis())
        return prompt
    }

    fun showProgress() {
        progressVisible.value = true
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun onLocationSelected(location: ZomatoLocation) {
        HomeAnalytics.trackFetchUsingZLoc()
        repo.loadHomeDataForLocation(location)
    }

    /**
     * Unregisters before fetching so a single fix triggers one home load.
     */
    override fun onLocationChanged(location: Location) {
        HomeAnalytics.trackLatLngSuccess()
        LocationKit.instance.removeLocationListener(this)
        repo.fetchHomeDataWithLocation(location)
    }

    /**
     * Handled as the failed path: it ends location listening, then either offers a retry or clears
     * loading and shows the location error message as the title.
     */
    override fun onAddressUpdated(address: String?) {
        HomeAnalytics.trackLatLngFail(address)
        LocationKit.instance.removeLocationListener(this)
        if (isLocationPromptAvailable()) {
            retryEvent.clear()
        } else {
            homeDataState.value = Resource.success(null)
            locationTitleEvent.value = LocationKit.getLocationErrorMessage(true)
        }
    }

    /**
     * The page-view event falls back to 0 for the city and country ids when no location is known.
     */
    override fun onTabSelected(position: Int, tabId: String?) {
        if (tabId != null) {
            OrderAnalyticsTracker.trackHomePageViewed(
                tabId,
                LocationKit.getZomatoLocation()?.displayTitle,
                "",
                LocationKit.getZomatoLocation()?.entityName,
                "",
                "",
                LocationKit.getZomatoLocation()?.city?.id ?: 0,
                LocationKit.getZomatoLocation()?.city?.countryId ?: 0
            )

            val tabEnum = TabEnum.valueOf(tabId)
            // The favourite-order tab needs a logged-in user; without one the index stays
            // unchanged and the login event fires. selectTab and updateMembershipEvent still run
            // for this position either way.
            if (tabEnum == TabEnum.TAB_TYPE_ORDER_FAVORITE && !AppHelper.isLoggedIn()) {
                loginRequiredEvent.clear()
            } else {
                tabIndex.value = position
            }
        } else {
            tabIndex.value = position
        }

        selectTab(position)
        updateMembershipEvent(position)
    }

    /**
     * Mutates flags in place and returns the same array. Acting only on an in-range index whose
     * flag is set means the tab's checksum is saved once, when the highlight is first cleared.
     */
    private fun clearTabFlag(index: Int, flags: BooleanArray): BooleanArray {
        if (index > -1 && index < flags.size && flags[index]) {
            flags[index] = false
            tabsData.value?.data?.let { it.getOrNull(index) }?.let { tab ->
                tab.badgeChecksum?.let { checksum ->
                    TabHighlightPrefs.saveTabChecksum(tab.trackId, checksum)
                }
            }
        }
        return flags
    }

    /**
     * Ignores modelClass and always builds a HomeViewModel around the given repo.
     */
    class HomeViewModelFactory(private val repo: HomeRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(repo) as T
        }
    }

    override fun onRecordRemoved(requestType: Int, id: Int, message: String?, data: Any?) {}

    /**
     * Rebuilds the drawer from the cached response's side menu; the cast holds because drawerData
     * is created as a MediatorLiveData.
     */
    override fun onRecordUpdated(requestType: Int, status: Int, id: Int, data: Any?, position: Int, success: Boolean, message: String?) {
        // Only these record types require the drawer to be rebuilt
        if (requestType == 1520 || requestType == 1523) {
            repo.homeData.value?.data?.sideMenuData?.let {
                @Suppress("UNCHECKED_CAST")
                (drawerData as MediatorLiveData<DrawerSectionBuilder>).value = DrawerSectionBuilder.create(it)
            }
        }
    }

    companion object {
        private const val TYPE_LOCATION_UPDATION_PROMPT = "LOCATION_UPDATION_PROMPT"
    }

    /**
     * Undoes the listener registrations from init and startLocationLoading so callbacks do not
     * reach a cleared ViewModel, and clears the holder's repo.
     */
    override fun onCleared() {
        super.onCleared()
        UploadManager.removeListener(this)
        HomeRepoHolder.clearHomeRepo()
        LocationKit.instance.removeLocationListener(this)
    }
}
