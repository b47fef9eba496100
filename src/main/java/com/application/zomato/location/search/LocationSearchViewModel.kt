/*
 * Runs the location search screen on top of LocationSearchViewModel2. It watches the repo's saved,
 * recent and nearby LiveData, turns each list into LocationItemData rows, and rebuilds the shown
 * list only when no search query is active. A selected item leads to one of three outcomes: map
 * confirmation, an address result, or a LocationKit lookup whose answer comes back through
 * trackingListener. The cached row lists are shared between the LiveData callbacks and
 * populateItemList, which places them after the base items.
 */
package com.application.zomato.location.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.callback.LocationSearchCallback
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel2
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.RvItem

class LocationSearchViewModel(private val repo: LocationSearchRepo, trackingInterface: LocationSearchCallback) : LocationSearchViewModel2(repo, trackingInterface) {

    /**
     * Receives LocationKit's answer after updateZomatoLocationFromSource. Success emits the
     * location with the repo's result type. Failure shows the generic error and resets
     * locationChangedEvent, which was set to true before the request.
     */
    private val trackingListener = object : ZomatoLocationListener {
        override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
            locationResultEvent.value = zomatoLocation to repo.getResultType()
        }

        override fun onZomatoLocationFailed() {
            messageEvent.value = genericErrorText
            locationChangedEvent.value = false
        }
    }

    /**
     * Null until the matching LiveData first delivers; populateItemList skips a null section,
     * header included.
     */
    private var savedLocationItems: List<RvItem>? = null
    private var recentLocationItems: List<RvItem>? = null
    private var nearbyLocationItems: List<RvItem>? = null

    /**
     * Lazy, so each header row is built once and reused on every rebuild.
     */
    private val savedUserLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.saved_locations_header)) }
    private val recentLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.app_recent_locations)) }
    private val nearbyLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.app_nearby_locations)) }

    init {
        // Null emissions are ignored, so a section keeps its last list.
        itemsLiveData.addSource(repo.getSavedLocations()) { it?.let { locations -> updateSavedAddresses(locations) } }
        itemsLiveData.addSource(repo.getRecentLocations()) { it?.let { locations -> updateRecentLocations(locations) } }
        itemsLiveData.addSource(repo.getNearbyLocations()) { it?.let { locations -> updateNearbyLocations(locations) } }
    }

    override fun showUserAddress(userAddress: UserAddress) {
        val location = LocationMapper.fromUserAddress(userAddress)
        // With permission the location is resolved through LocationKit; without it, the mapped
        // address is returned directly.
        if (repo.isLocationPermitted())  {
            locationChangedEvent.value = true
            LocationKit.instance.updateZomatoLocationFromSource(location, trackingListener, query)
        } else {
            locationResultEvent.value = location to repo.getResultType()
        }
    }

    /**
     * Because && binds tighter than ||, searched, recent and nearby items need a latLng. Any other
     * identifier, null included, is always valid.
     */
    override fun isLocationValid(location: ZomatoLocation, identifier: String?): Boolean {
        return "searched" != identifier && "recent_location" != identifier &&
                "nearby_location" != identifier || location.latLng != null
    }

    override fun trackLocationSelection(itemData: LocationItemData, identifier: String): Boolean {

        // The base tracking always runs. For recent and saved items the result is forced to true
        // after their own event, and saved items are reported as selected_popular_location.
        val success = super.trackLocationSelection(itemData, identifier)
        return when(identifier) {
            "recent_location" -> {
                trackSelectionEvent("selected_recent_location")
                true
            }
            "saved_location" -> {
                trackSelectionEvent("selected_popular_location")
                true
            }
            else -> success
        }
    }

    override fun handleLocationSelected(data: LocationItemData, identifier: String) {

        // Items without a zomatoLocation are ignored entirely, tracking included.
        data.zomatoLocation?.let { location ->

            trackLocationSelection(data, identifier)

            // Recent and nearby items skip repo validation and go straight to map confirmation.
            if (repo.validateLocation(location) || "recent_location" == identifier ||
                "nearby_location" == identifier) {
                val confirmLocationInitModel = buildConfirmLocationInitModel(location, false)
                confirmLocationWithMapEvent.value = confirmLocationInitModel
            } else {
                // A non-zero addressId means a saved address is looked up; nothing is emitted if
                // it is not found. An id of zero sends the raw location as freshLocation.
                if (repo.starterConfig.needAddressModel) {
                    if (location.addressId != 0) {
                        val savedAddress = findSavedAddress(location)
                        savedAddress?.let {
                            addressResultEvent.value = AddressResultModel(addressToSaveModel = it) to repo.getResultType()
                        }
                    } else {
                        addressResultEvent.value = AddressResultModel(freshLocation = location) to repo.getResultType()
                    }
                } else {
                    if (repo.isLocationPermitted())  {
                        locationChangedEvent.value = true
                        LocationKit.instance.updateZomatoLocationFromSource(location, trackingListener, query)
                    } else {
                        locationResultEvent.value = location to repo.getResultType()
                    }
                }
            }
        }
    }

    override fun populateItemList(items: ArrayList<RvItem>) {
        super.populateItemList(items)
        // While the current location is being fetched, only the base class's items are shown.
        if (!isFetchingLocationState) {

            nearbyLocationItems?.let { nearbyLocList ->
                items.apply {
                    add(nearbyLocationsTitle)
                    addAll(nearbyLocList)
                }
            }

            // Only the saved section drops its header for an empty list; nearby and recent get a
            // header even with zero rows.
            savedLocationItems?.let { savedLocList ->
                if (savedLocList.isNotEmpty()) {
                    items.apply {
                        add(savedUserLocationsTitle)
                        addAll(savedLocList)
                    }
                }
            }

            recentLocationItems?.let { recentLocList ->
                items.apply {
                    add(recentLocationsTitle)
                    addAll(recentLocList)
                }
            }
        }
    }

    private fun updateSavedAddresses(savedLocations: List<ZomatoLocation>) {
        savedLocationItems = buildLocationItems(savedLocations, "saved_location", true)
        // During a query the cache still updates, and the rows appear on the next rebuild.
        if (!hasSearchQuery) refreshItems()
    }

    private fun updateRecentLocations(recentLocations: List<ZomatoLocation>) {
        recentLocationItems = buildLocationItems(recentLocations, "recent_location")
        if (!hasSearchQuery) refreshItems()
    }

    private fun updateNearbyLocations(nearbyLocations: List<ZomatoLocation>) {
        nearbyLocationItems = buildLocationItems(nearbyLocations, "nearby_location")
        if (!hasSearchQuery) refreshItems()
    }

    /**
     * Example: three saved locations give positions 0, 1 and 2, all with identifier saved_location
     * and edit options on; only row 0 shows the top separator.
     */
    private fun buildLocationItems(locations: List<ZomatoLocation>, locationType: String, showEditOptions: Boolean = false): List<RvItem> {

        return ArrayList<RvItem>(locations.size).apply {
            locations.forEachIndexed { index, zomatoLocation ->
                add(
                        LocationItemData().apply {
                            if (index == 0) showTopSeparator = true
                            position = index
                            identifier = locationType
                            title = zomatoLocation.displayTitle
                            subTitle = zomatoLocation.displaySubtitle
                            this.zomatoLocation = zomatoLocation
                            this.showEditOptions = showEditOptions
                            icon = zomatoLocation.icon
                        }
                )
            }
        }
    }

    override fun onLocationDetailsRequested(itemData: LocationItemData) {
        val locationId = itemData.zomatoLocation?.locationId
        // Zero counts as no id, so only a non-zero id reaches the repo.
        if (locationId != null && locationId != 0) {
            itemData.zomatoLocation?.locationId?.let { repo.saveLocationId(it) }
        }
    }

    override fun isSearchFilterActive(coordinateStatus: Int): Boolean {
        // Coordinate status 3 also counts as an active filter, in addition to what the base class
        // accepts.
        return super.isSearchFilterActive(coordinateStatus) || coordinateStatus == 3
    }

    /**
     * Lets ViewModelProvider construct this view model with its arguments. The unchecked cast
     * assumes LocationSearchViewModel was requested.
     */
    class LocationSearchViewModelFactory(private val repo: LocationSearchRepo, private val trackingInterface: LocationSearchCallback) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LocationSearchViewModel(repo, trackingInterface) as T
        }
    }

}
