/*
 * Turns the repository's saved addresses and search results into list rows, and turns a user's
 * pick into events the screen observes. Three repository sources feed one MediatorLiveData: saved
 * addresses, search results and the resolved location of a picked suggestion. The current text in
 * the search bar decides which list refreshItems builds. Without a query it builds the
 * current-location, add-address and saved-address rows; with a query it builds the search results.
 * A pick is tracked first and then checked. An incomplete pick goes back to the repository, and
 * its answer returns through the selected-location source, which ends the loading state.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.callback.LocationSearchCallback
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.MapConfig
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel
import com.library.zomato.ordering.location.search.recyclerview.data.AddAddressItemData
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment.InitModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.nitro.section.model.SectionItemData
import com.zomato.ui.lib.data.button.ButtonData

/**
 * The location search screen's view model over a repository: it turns the repository's saved
 * addresses and search results into the rows of the list, and a pick into the result events the
 * screen acts on. Subclasses add their own sections through [populateItemList].
 */
open class LocationSearchViewModel2(
    private val repository: LocationSearchViewModel,
    protected val trackingInterface: LocationSearchCallback?
) : ViewModel(), LocationSearchView {

    /**
     * Read once, at construction. It is shown when a load fails, or when the device location fails
     * while mapInfo is set.
     */
    protected val genericErrorText: String = ResourceUtils.getString(R.string.something_went_wrong_generic)

    /**
     * Each refreshItems call sets a new list here; rows are never changed in place.
     */
    protected val itemsLiveData = MediatorLiveData<List<RvItem>>()
    /**
     * Exposed read-only as searchResults.
     */
    private val selectedItem = MutableLiveData<RvItem>()
    /**
     * Holds the last text given to setSearchText, with null stored as an empty string. It decides
     * hasSearchQuery and so which branch refreshItems takes.
     */
    private var searchText: String = ""
    /**
     * Cleared by the first setSearchText call of any kind, a blank one included.
     */
    private var pendingRequest = true
    /**
     * A single instance kept for the whole screen. Its loading flag survives list rebuilds, and
     * resolveLocationId can find it with indexOf.
     */
    private val currentLocationItem = CurrentLocationItemData()

    /** True from a tap on "current location" until the device location (or its failure) arrives. */
    protected var isFetchingLocationState = false

    /** True while the search bar holds a query: the list then shows its results only. */
    protected val hasSearchQuery: Boolean
        get() = searchText.isNotBlank()

    override val title: String get() = repository.getQuery()
    override val hintText: String get() = repository.getHint()
    /** The source of the search, passed on with a location update. */
    override val query: String get() = repository.getTitle().orEmpty()
    /**
     * These pass the repository's LiveData straight through; the view model adds nothing to them.
     */
    override val emptyMessage: LiveData<MessageData> get() = repository.getMessage()
    override val errorMessage: LiveData<MessageData> get() = repository.getErrorMessage()
    override val footer: LiveData<FooterData> get() = repository.getFooter()
    override val searchResults: LiveData<RvItem> get() = selectedItem
    override val loadState: LiveData<Pair<Int, LoadState>> get() = repository.getLoadState()
    override val searchItems: LiveData<List<RvItem>> get() = itemsLiveData
    override val button: LiveData<ButtonData> get() = repository.getButton()
    override val headerData: LiveData<LocationMapFooter> get() = repository.getAddressData()

    /**
     * The screen observes these events to navigate, show messages, show loading or close; each is
     * set only by the handlers below.
     */
    override val clearEvent = SingleLiveEvent<Void?>()
    override val confirmLocationEvent = SingleLiveEvent<InitModel?>()
    override val confirmLocationWithMapEvent = SingleLiveEvent<InitModel?>()
    override val locationResultEvent = SingleLiveEvent<Pair<ZomatoLocation, ResultType?>?>()
    override val addressResultEvent = SingleLiveEvent<Pair<AddressResultModel, ResultType?>?>()
    override val zomatoLocationEvent = SingleLiveEvent<ZomatoLocation?>()
    override val locationChangedEvent = SingleLiveEvent<Boolean>()
    override val messageEvent = SingleLiveEvent<String>()
    override val loadingEvent = SingleLiveEvent<Boolean>()
    override val dismissEvent = SingleLiveEvent<Boolean?>()
    override val initWithLocationEvent = SingleLiveEvent<Pair<InitModel, Location>>()

    init {
        // A change from either source rebuilds the list only when that source is the one on show.
        // Saved addresses matter without a query and search results only with one.
        itemsLiveData.addSource(repository.getSavedAddresses()) { if (!hasSearchQuery) refreshItems() }
        itemsLiveData.addSource(repository.getSearchResults()) { if (hasSearchQuery) refreshItems() }
        // A picked suggestion comes back from the repository with its resolved location.
        itemsLiveData.addSource(repository.getSelectedLocation()) { data ->
            loadingEvent.value = false
            // Loading ends first, whatever arrives. A null location or a null result ends loading
            // and sends no result event.
            data?.zomatoLocation?.let { locationResultEvent.value = it to repository.getResultType() }
        }
        // The repository's search is cleared and the list is built at once, so the screen has rows
        // before any source emits.
        repository.clearSearch()
        refreshItems()
    }

    override fun goBack() {
        // goBack sends false and dismissSuggestions sends true on the same dismissEvent; the
        // observer tells the two apart by this value.
        dismissEvent.value = false
    }

    override fun retry() {
        repository.retry()
        // A query still in the bar is sent again after the repository's retry; with no query, only
        // the retry runs.
        if (hasSearchQuery) repository.onQueryChanged(searchText)
    }

    /** True until the first query is typed: the screen then raises the keyboard. */
    override fun hasPendingRequest(): Boolean = pendingRequest

    override fun dismissSuggestions() {
        dismissEvent.value = true
    }

    /**
     * The position of the row to select: the current location row for a nearest match, else the
     * row whose location has the given id; null when there is none.
     */
    override fun resolveLocationId(useCurrent: Boolean, locationName: String?): Int? {
        // Returns null when no list has been built yet.
        val items = itemsLiveData.value ?: return null
        // indexOf finds the row by equality with the single currentLocationItem that
        // populateItemList adds. For a name, locationName "42" matches the row whose location id
        // is 42. A null name matches no row.
        val index = if (useCurrent) items.indexOf(currentLocationItem) else items.indexOfFirst {
            locationName != null && (it as? LocationItemData)?.zomatoLocation?.locationId?.toString() == locationName
        }
        // An index of -1, meaning no match, becomes null.
        return index.takeIf { it >= 0 }
    }

    /**
     * The device location (null when it could not be had) ends the current location fetch; with a
     * location the confirm screen opens on it.
     */
    override fun onLocationResult(location: Location?, mapInfo: Boolean) {
        // The fetch state is cleared and the list is rebuilt before the branch. The row's spinner
        // therefore stops on failure as well, and the saved addresses that were hidden during the
        // fetch come back.
        isFetchingLocationState = false
        currentLocationItem.loading = false
        refreshItems()
        if (location == null) {
            // A failure shows the generic error only when mapInfo is true; otherwise it passes
            // without a message.
            if (mapInfo) messageEvent.value = genericErrorText
            return
        }
        trackingInterface?.onCurrentLocationFound(location, sessionId, query)
        // The confirm screen receives the repository's starter config and address-flow flag,
        // paired with the found location.
        initWithLocationEvent.value = InitModel(repository.starterConfig, repository.isAddressFlow()) to location
    }

    override fun showUserAddress(userAddress: UserAddress) {
        // A saved address is mapped and returned as the result at once, with no validity check.
        locationResultEvent.value = LocationMapper.fromUserAddress(userAddress) to repository.getResultType()
    }

    override fun onAddressResult(result: AddressResultModel) {
        // The repository learns of the address before the screen gets the result event.
        repository.onAddressSelected(result)
        addressResultEvent.value = result to repository.getResultType()
    }

    override fun updateLoadState(loadState: LoadState, pageCount: Int) {
        // True only while loading; any other state sends false. A failure also shows the generic
        // error.
        locationChangedEvent.value = loadState == LoadState.LOADING
        if (loadState == LoadState.FAILED) messageEvent.value = genericErrorText
    }

    override fun showMessage(message: String?) {
        // The message only goes to tracking, and only when it is not empty; nothing is shown on
        // screen.
        if (!message.isNullOrEmpty()) trackingInterface?.onSearchQuerySubmitted(sessionId, message)
    }

    override fun setMapState(isLoading: Boolean, errorState: Boolean, location: Location?) {
        // True only while loading when no location is known yet.
        locationChangedEvent.value = isLoading && location == null
    }

    override fun setSearchText(text: String?) {
        // Any call, a blank one included, ends the pending request, so the keyboard is not raised
        // again.
        searchText = text.orEmpty()
        pendingRequest = false
        if (hasSearchQuery) {
            repository.onQueryChanged(searchText)
            trackingInterface?.onSearchResults(searchText, sessionId, query, null)
        } else {
            // A blank query refreshes the repository's non-search data, and refreshItems switches
            // the list back to saved addresses.
            repository.refresh()
        }
        // Builds at once from whatever the repository holds now; the next emission of the matching
        // source rebuilds the list again.
        refreshItems()
    }

    override fun onLocationSelected(item: LocationItemData, identifier: String) {
        handleLocationSelected(item, identifier)
    }

    override fun onCurrentLocationClicked() {
        // The current-location row then shows loading, and populateItemList leaves out the saved
        // addresses until onLocationResult arrives.
        isFetchingLocationState = true
        currentLocationItem.loading = true
        refreshItems()
        clearEvent.clear()
    }

    override fun onAddAddressClicked() {
        // The config here is built fresh and carries only the source; the map is in add-address
        // mode and an address model is requested. Its other fields keep their defaults, and the
        // second argument marks an address flow.
        confirmLocationEvent.value = InitModel(
            LocationSearchActivityStarterConfig(source = repository.starterConfig.source,
                mapConfig = MapConfig(addAddress = true), needAddressModel = true),
            true
        )
    }

    override fun onLocationEdit(item: LocationItemData) {
        val location = item.zomatoLocation ?: return
        // A row with no location is ignored; otherwise the confirm screen opens on the location in
        // address flow.
        confirmLocationEvent.value = buildConfirmLocationInitModel(location, true)
    }

    override fun onLocationDelete(item: LocationItemData) {
        onLocationDetailsRequested(item)
    }

    /** A removed saved location or address; subclasses delete it where it is kept. */
    open fun onLocationDetailsRequested(itemData: LocationItemData) {
    }

    /** Locations picked from search results need coordinates; the others are complete. */
    open fun isLocationValid(location: ZomatoLocation, identifier: String?): Boolean {
        // For example, a row with identifier "searched" and no latLng is invalid and goes to the
        // repository. A "saved_address" row is always valid.
        return "searched" != identifier || location.latLng != null
    }

    open fun trackLocationSelection(itemData: LocationItemData, identifier: String): Boolean {
        // A row with no location tracks nothing and returns false. The position comes from
        // buildItem's index.
        val location = itemData.zomatoLocation ?: return false
        trackingInterface?.onZomatoLocationSelected(location, searchText, itemData.position, 0, sessionId, query, hasSearchQuery)
        return true
    }

    protected fun trackSelectionEvent(eventName: String) {
        trackingInterface?.onSearchCompleted(sessionId, query, eventName)
    }

    /**
     * A valid location is returned (or confirmed on the map when the repository asks for it); an
     * incomplete one is first resolved by the repository.
     */
    open fun handleLocationSelected(data: LocationItemData, identifier: String) {
        // A row without a location is ignored before any tracking.
        val location = data.zomatoLocation ?: return
        // Tracking runs before validation, so every pick that has a location is tracked, whatever
        // branch follows. Its result is not used.
        trackLocationSelection(data, identifier)
        if (!isLocationValid(location, identifier)) {
            // Loading stays on until the repository's selected-location source emits; the init
            // handler turns it off.
            loadingEvent.value = true
            repository.onLocationItemSelected(data)
        } else if (repository.validateLocation(location)) {
            // The repository asked for confirmation on the map, so the map screen opens instead of
            // the result being returned.
            confirmLocationWithMapEvent.value = buildConfirmLocationInitModel(location, true)
        } else {
            locationResultEvent.value = location to repository.getResultType()
        }
    }

    protected fun buildConfirmLocationInitModel(location: ZomatoLocation, isAddressFlow: Boolean): InitModel {
        // Copies the starter config and replaces its map config with one that holds the picked
        // location. Fields not copied here take the config class's defaults.
        val config = repository.starterConfig
        return InitModel(
            LocationSearchActivityStarterConfig(
                searchType = config.searchType,
                changeLocationAppWide = config.changeLocationAppWide,
                resId = config.resId,
                source = config.source,
                resultType = config.resultType,
                needAddressModel = config.needAddressModel,
                mapConfig = MapConfig(zomatoLocation = location),
                isAddressFlow = isAddressFlow
            ),
            isAddressFlow
        )
    }

    /** The saved address a location was made from, matched by its address id. */
    protected fun findSavedAddress(location: ZomatoLocation): UserAddress? {
        // Returns null while the saved list has not loaded or when no address id matches.
        return repository.getSavedAddresses().value?.firstOrNull { it.id == location.addressId }
    }

    protected fun createSectionHeader(title: String): RvItem {
        // The header carries the title only; its other arguments are null or false.
        return SectionItemData(title, null, null, false)
    }

    /** A coordinate status the results are filtered by. */
    open fun isSearchFilterActive(coordinateStatus: Int): Boolean {
        // Only status 1 counts as active; subclasses may change this.
        return coordinateStatus == 1
    }

    /** The rows shown without a query: current location, add address and the saved addresses. */
    open fun populateItemList(items: ArrayList<RvItem>) {
        // The current-location row needs a network, and the add-address row needs location to be
        // enabled.
        if (repository.isNetworkAvailable()) items.add(currentLocationItem)
        if (repository.isLocationEnabled()) items.add(AddAddressItemData())
        val addresses = repository.getSavedAddresses().value
        // Saved addresses are hidden while the current location is being fetched.
        if (!isFetchingLocationState && !addresses.isNullOrEmpty()) {
            items.add(createSectionHeader(ResourceUtils.getString(R.string.my_addresses)))
            addresses.forEachIndexed { index, address ->
                items.add(buildItem(LocationMapper.fromUserAddress(address), index, "saved_address", true))
            }
        }
    }

    private fun populateSearchResults(items: ArrayList<RvItem>) {
        // A null result, or a status other than success or error such as loading, adds no rows, so
        // the list is empty.
        val results = repository.getSearchResults().value
        when (results?.status) {
            Resource.Status.SUCCESS -> {
                // Suggestions from all result entries are joined into one list. Entries with 2 and
                // 3 suggestions give rows 0 to 4.
                val locations = results.data.orEmpty().flatMap { it.locationSuggestions.orEmpty() }
                // No suggestions shows one no-results row that carries the query, without the
                // error state.
                if (locations.isEmpty()) items.add(ErrorItemData().apply { query = searchText })
                locations.forEachIndexed { index, location -> items.add(buildItem(location, index, "searched", false)) }
            }
            // A failed search shows the same row type with its error state on.
            Resource.Status.ERROR -> items.add(ErrorItemData().apply { query = searchText; showErrorState = true })
            else -> {}
        }
    }

    private fun buildItem(location: ZomatoLocation, index: Int, identifier: String, showEditOptions: Boolean): LocationItemData {
        return LocationItemData().apply {
            // Only the first row of each block has the top separator.
            showTopSeparator = index == 0
            position = index
            // The identifier later decides whether a pick needs resolving ("searched") or is
            // complete.
            this.identifier = identifier
            title = location.displayTitle
            subTitle = location.displaySubtitle
            distance = location.distance
            icon = location.icon
            zomatoLocation = location
            this.showEditOptions = showEditOptions
        }
    }

    protected fun refreshItems() {
        val items = ArrayList<RvItem>()
        // Which branch runs depends only on hasSearchQuery.
        if (hasSearchQuery) populateSearchResults(items) else populateItemList(items)
        itemsLiveData.value = items
    }

    /**
     * Read from the starter config on each use, never cached.
     */
    private val sessionId: String
        get() = repository.starterConfig.sessionId

    /** Builds the view model over the given repository, whatever class is asked for. */
    class ViewModelFactory(
        private val repository: LocationSearchViewModel,
        private val trackingInterface: LocationSearchCallback?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each create call builds a new instance that shares the factory's repository and
            // tracking callback.
            return LocationSearchViewModel2(repository, trackingInterface) as T
        }
    }
}
