/*
 * Supplies the location search screen with three live lists of saved, recent and nearby locations,
 * on top of the search logic of LocationSearchViewModel2. clearSearch calls the base clearSearch
 * first. Then, for each starter-config flag, it fills the matching list from a fetcher callback
 * or, for nearby, from POIs already on the map config. onAddressSelected and saveLocationId update
 * the saved list locally after edits and removals instead of refetching it. saveLocationId also
 * reports progress through mutableLoadState. Every write goes through LiveData.value, which
 * Android allows only on the main thread.
 */
package com.application.zomato.location.search

import androidx.lifecycle.MutableLiveData
import com.application.zomato.location.search.poi.PoiFetcher
import com.application.zomato.location.search.address.AddressApi
import com.application.zomato.location.search.suggestion.SuggestionFetcher
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.api.LocationSearchRepository
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel2
import com.library.zomato.ordering.location.useraddress.AddressFetcher
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.response.ApiStatus

class LocationSearchController(
    private val userAddressesFetcher: AddressFetcher,
    private val locationSearchResultsFetcher: LocationSearchRepository,
    private val userSavedLocationsFetcher: AddressApi,
    private val recentLocationsFetcher: SuggestionFetcher,
    private val nearbyLocationsFetcher: PoiFetcher,
    override val starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchViewModel2(
    userAddressesFetcher,
    locationSearchResultsFetcher,
    starterConfig
), LocationSearchRepo {

    /**
     * Holds no value until clearSearch or an edit fills it.
     */
    private val savedLocations = MutableLiveData<List<ZomatoLocation>>()

    private val recentLocations = MutableLiveData<List<ZomatoLocation>>()

    private val nearbyLocations = MutableLiveData<List<ZomatoLocation>>()

    override fun getSavedLocations() = savedLocations

    override fun getRecentLocations() = recentLocations

    override fun getNearbyLocations() = nearbyLocations

    override fun clearSearch() {
        super.clearSearch()
        when {
            starterConfig.showUserSavedLocations -> {
                // A null or empty response leaves the previous saved list in place, and failures
                // are ignored.
                userSavedLocationsFetcher.fetchAddresses(object : ResultCallback<List<ZomatoLocation>?> {
                    override fun onSuccess(response: List<ZomatoLocation>?) {
                        if (!response.isNullOrEmpty()) {
                            getSavedLocations().value = response
                        }
                    }

                    override fun onFailure(e: Throwable?) { }

                })
            }
        }
        when {
            starterConfig.showRecentLocations -> {
                recentLocationsFetcher.fetchSuggestions(object : ResultCallback<List<ZomatoLocation>?> {
                    override fun onSuccess(response: List<ZomatoLocation>?) {
                        // Unlike the saved and nearby lists, the recent list is overwritten even
                        // with null or an empty list.
                        getRecentLocations().value = response
                    }

                    override fun onFailure(e: Throwable?) { }

                })
            }
        }
        when {
            starterConfig.showNearbyLocations -> {
                val zomatoLocation = starterConfig.mapConfig?.zomatoLocation
                // An empty POI list is treated like no list, so the fetcher is used instead.
                val data = zomatoLocation?.pois?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    // Each POI becomes its own entry that carries the parent location's POIs,
                    // template, place and city. A missing name or heuristics becomes empty text,
                    // and missing coordinates become 0.0.
                    data.map {
                        ZomatoLocation().apply {
                            displayTitle = it.name.orEmpty()
                            displaySubtitle = it.heuristics.orEmpty()
                            entityName = it.name.orEmpty()
                            entityLatitude = it.latitude ?: 0.0
                            entityLongitude = it.longitude ?: 0.0
                            pois = zomatoLocation.pois
                            addressTemplate = zomatoLocation.addressTemplate
                            isOrderLocation = 1
                            place = zomatoLocation.place
                            city = zomatoLocation.city
                        }
                    }.let {
                        getNearbyLocations().value = it
                    }
                } else {
                    // Only a non-empty fetch result replaces the nearby list.
                    nearbyLocationsFetcher.fetchLocations(object : ResultCallback<List<ZomatoLocation>?> {
                        override fun onSuccess(response: List<ZomatoLocation>?) {
                            if(!response.isNullOrEmpty()) getNearbyLocations().value = response
                        }

                        override fun onFailure(e: Throwable?) { }

                    })
                }
            }
        }
    }

    private fun setUserAddresses(locationsList: List<ZomatoLocation>?) {
        getSavedLocations().value = locationsList
    }

    /**
     * Builds a new list from the current saved entries, or from nothing if none are loaded, so the
     * change is posted as a fresh list.
     */
    override fun onAddressSelected(addressModel: AddressResultModel) {
        super.onAddressSelected(addressModel)
        val currentAddressList = mutableListOf<ZomatoLocation>().apply {
            getSavedLocations().value?.let {
                addAll(it)
            }
        }
        var shouldPostUserAddresses = false
        // When an existing saved location was edited, its old entry is removed by id. With oldId
        // 7, entries with id 7 are dropped and entries with a null id stay.
        if(addressModel.oldState == SavedLocationType.TYPE_LOCATION) {
            addressModel.oldId?.let { oldId ->
                currentAddressList.filter {
                    it.locationId == null || it.locationId != oldId
                }.let {
                    currentAddressList.clear()
                    currentAddressList.addAll(it)
                    shouldPostUserAddresses = true
                }
            }
        }
        // Only a location with a real id, neither null nor 0, is added. It goes to the end of the
        // list, not to the old entry's position.
        if(addressModel.zomatoLocation?.locationId != null && addressModel.zomatoLocation?.locationId != 0) {
            addressModel.zomatoLocation?.let {
                currentAddressList.add(it)
                shouldPostUserAddresses = true
            }
        }
        // Nothing is posted when neither step changed the list, so observers are not notified
        // without need.
        if(shouldPostUserAddresses) setUserAddresses(currentAddressList)
    }

    /**
     * Asks userSavedLocationsFetcher to remove the address with this id, and reports LOADING and
     * then LOADED or FAILED under load-state key 3.
     */
    override fun saveLocationId(locationId: Int) {
        mutableLoadState.value = Pair(3, LoadState.LOADING)
        userSavedLocationsFetcher.removeAddress(locationId, object : ResultCallback<ApiStatus> {
            override fun onSuccess(response: ApiStatus) {
                // The status text is compared case-insensitively. Any other status is routed to
                // onFailure and ends as FAILED.
                if (response.status.equals("success", true)) {
                    mutableLoadState.value = Pair(3, LoadState.LOADED)
                    // The removed entry is filtered out locally instead of refetching the list. If
                    // no saved list was loaded, nothing is posted.
                    getSavedLocations().value?.filter {
                        it.locationId == null || it.locationId != locationId
                    }?.let {
                        setUserAddresses(it)
                    }
                    // The removal event gets an empty source when the config has none.
                    OrderEvents.removeAddress(locationId, starterConfig.source?.source.orEmpty())
                } else {
                    onFailure(null)
                }
            }

            override fun onFailure(e: Throwable?) {
              mutableLoadState.value = Pair(3, LoadState.FAILED)
            }
        })
    }

}
