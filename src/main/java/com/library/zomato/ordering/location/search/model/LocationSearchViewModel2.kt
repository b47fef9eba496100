/*
 * Drives a location search screen: it loads the user's saved addresses, combines them with remote
 * search results, resolves a picked location into full map data, and publishes all of this through
 * LiveData fields that the screen observes. Saved addresses are the shared state. clearSearch
 * fills them, onAddressSelected and event 1801 edit them, and onQueryChanged filters them for
 * local matches. A query first shows up to three nearby saved addresses at once, then merges them
 * at the front of the remote results when those arrive. Only the latest search call is kept, so a
 * new query, retry or refresh can cancel it.
 */
package com.library.zomato.ordering.location.search.model

import com.library.zomato.ordering.R
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.model.LocationMapper
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.api.LocationSearchRepository
import com.library.zomato.ordering.location.search.api.SearchResponse2
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.useraddress.AddressFetcher
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.lib.data.button.ButtonData
import retrofit2.Call
import java.util.Locale

open class LocationSearchViewModel2(
    private val userAddressesFetcher: AddressFetcher,
    private val locationSearchResultsFetcher: LocationSearchRepository,
    override val starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchViewModel {
    /**
     * Each public field is the same LiveData instance as its private twin, so writing to either
     * one reaches the same observers.
     */
    private val _mutableUserAddresses: MutableLiveData<List<UserAddress>> = MutableLiveData()
    val mutableUserAddresses: MutableLiveData<List<UserAddress>> = _mutableUserAddresses
    private val _mutableCountryModels: MutableLiveData<Resource<List<CountryModel>>> = MutableLiveData()
    val mutableCountryModels: MutableLiveData<Resource<List<CountryModel>>> = _mutableCountryModels
    /**
     * The first value of the pair tells loads apart: 1 is the saved-address fetch, and 2 is used
     * by selectTab and the address-removal event.
     */
    private val _mutableLoadState: MutableLiveData<Pair<Int, LoadState>> = MutableLiveData()
    val mutableLoadState: MutableLiveData<Pair<Int, LoadState>> = _mutableLoadState
    private val _mutableSearchResults: SingleLiveEvent<SearchResult> = SingleLiveEvent<SearchResult>()
    val mutableSearchResults: SingleLiveEvent<SearchResult> = _mutableSearchResults
    private val _mutableLocationItems: SingleLiveEvent<LocationItemData> = SingleLiveEvent<LocationItemData>()
    val mutableLocationItems: SingleLiveEvent<LocationItemData> = _mutableLocationItems
    private val _mutableFooter: MutableLiveData<FooterData> = MutableLiveData()
    val mutableFooter: MutableLiveData<FooterData> = _mutableFooter
    private val _mutablePinMessage: MutableLiveData<MessageData> = MutableLiveData()
    val mutablePinMessage: MutableLiveData<MessageData> = _mutablePinMessage
    private val _mutableGpsMessage: MutableLiveData<MessageData> = MutableLiveData()
    val mutableGpsMessage: MutableLiveData<MessageData> = _mutableGpsMessage
    private val _mutableConfirmButton: MutableLiveData<ButtonData> = MutableLiveData()
    val mutableConfirmButton: MutableLiveData<ButtonData> = _mutableConfirmButton
    private val _mutableLocationMapFooter: MutableLiveData<LocationMapFooter> = MutableLiveData()
    val mutableLocationMapFooter: MutableLiveData<LocationMapFooter> = _mutableLocationMapFooter
    /**
     * Holds only the most recent remote search, so the next query can cancel it before starting
     * another.
     */
    private var searchCall: Call<SearchResponse2>? = null

    /**
     * Runs only when the config asks for saved addresses; otherwise nothing is published.
     */
    override fun clearSearch() {
        if (starterConfig.showUserAddresses) {
            mutableLoadState.value = 1 to LoadState.LOADING
            userAddressesFetcher.fetchAddresses(starterConfig.resId,
                object : ResultCallback<List<UserAddress>> {
                    override fun onSuccess(response: List<UserAddress>) {
                        mutableLoadState.value = 1 to LoadState.LOADED
                        (if (response.isEmpty()) null else response)?.apply {
                            mutableUserAddresses.value = map {
                                // updateDistance changes each address in place, so the published
                                // list carries distance labels when location is available.
                                updateDistance(it)
                                it
                            }
                        } ?: onFailure(Throwable())
                    }

                    override fun onFailure(exception: Throwable?) {
                        mutableLoadState.value = 1 to LoadState.LOADED
                        setUserAddresses(mutableUserAddresses.value ?: emptyList())
                    }
                })
        }
    }

    /**
     * Fills in the display distance only when the address has non-zero coordinates and location is
     * both enabled and permitted. Otherwise the fields keep their old values.
     */
    private fun updateDistance(it: UserAddress) {
        val onLocation = LocationKit.isLocationEnabled() && LocationKit.isLocationPermissionGranted()
        if (it.latitude != 0.0 && it.longitude != 0.0 && onLocation) {
            val distanceMetres = distanceMetres(
                it.latitude, it.longitude,
                LocationKit.instance.latitude, LocationKit.instance.longitude
            )
            var intDistance = distanceMetres.toInt().toString()
            var suffix = " m"
            // Example: 850.7 m becomes "850 m", and 1500 m becomes "1 km" because the km value is
            // truncated, not rounded.
            if (distanceMetres >= 1000) {
                intDistance = (distanceMetres / 1000).toInt().toString()
                suffix = " km"
            }
            // Beyond 999000 m the label is null and no distance is shown, but distanceInMetres is
            // still stored, so sorting can use it.
            val finalDistance = if (distanceMetres <= 999000) "$intDistance$suffix" else null
            it.distance = finalDistance
            it.distanceInMetres = distanceMetres
        }
    }

    private fun setUserAddresses(list: List<UserAddress>) {
        mutableUserAddresses.value = list
    }

    override fun onQueryChanged(query: String) {
        // Observers see loading first. If any saved address matches, they then see the local
        // matches right away, before the remote reply.
        mutableCountryModels.value = Resource.Factory.loading(null)
        searchCall?.cancel()
        // The local matches are computed before the call starts, so the same list is both shown
        // now and prepended to the remote results later.
        val locations = filterLocalAddresses(query)
        searchCall = locationSearchResultsFetcher.searchLocations(query,
            starterConfig.filterByCityId, starterConfig.mapConfig?.zomatoLocation?.addressId,
            starterConfig.searchType, starterConfig.isAddressFlow,
            object : ResultCallback<LocationSearchResponse> {
                override fun onSuccess(response: LocationSearchResponse) {
                    if (response.isSuccess) {
                        val resolvedModels = response.countries
                        if (resolvedModels != null) {
                            // The local matches are inserted at the front of the first country's
                            // suggestions, in place. If there are no countries, or the first one
                            // has no suggestion list, they are dropped.
                            resolvedModels.getOrNull(0)?.locationSuggestions?.addAll(0, locations)
                            mutableCountryModels.value = Resource.Factory.success(resolvedModels)
                        }
                        // The count covers every suggestion, including the prepended local ones.
                        // Example: 2 local plus 5 remote in one country gives 7.
                        val count = response.countries?.sumBy {
                            it.locationSuggestions?.size ?: 0
                        } ?: 0
                        mutableSearchResults.value = SearchResult(true, query, count, "", "")
                    } else
                        reportSearchError(response)
                }

                override fun onFailure(exception: Throwable?) {
                    reportSearchError(null)
                }

                // A failed network call passes null here. That publishes the error resource but no
                // SearchResult, so the search state only changes when the server actually
                // answered.
                fun reportSearchError(response: LocationSearchResponse?) {
                    mutableCountryModels.value = Resource.Factory.error(null)
                    if (response != null)
                        mutableSearchResults.value =
                            SearchResult(false, query, 0, response.message, response.totalCount?.toString())
                }
            })

        (if (locations.isNotEmpty()) locations else null)?.let {
            mutableCountryModels.value = Resource.Factory.success(listOf(CountryModel().apply {
                locationSuggestions = ArrayList(it)
            }))
        }
    }

    /**
     * searches in the local search list for the query
     * filters and returns max 3 addresses
     */
    private fun filterLocalAddresses(query: String): List<ZomatoLocation> {
        val locations = ArrayList<ZomatoLocation>()
        mutableUserAddresses.value?.forEach {
            // The match ignores case and checks title or subtitle. Example: "home" matches a title
            // of "Home".
            if (it.displaySubtitle.contains(query, true)
                || it.displayTitle.contains(query, true)) {
                var validLoc = LocationKit.isLocationEnabled() && LocationKit.isLocationPermissionGranted()
                // The distance is computed lazily for matches that have no label or a zero
                // distance, so sorting works even if clearSearch ran without location access.
                if ((it.distance == null || it.distanceInMetres == 0f) && validLoc) {
                    updateDistance(it)
                }
                locations.add(LocationMapper.fromUserAddress(it))
            }
        }
        val sortedLocations = locations.sortedWith(DistanceComparator())
        // Keeps at most the three nearest matches. Example: five matches give the first three
        // after the ascending sort.
        val subList = sortedLocations.subList(0, if (sortedLocations.size < 3) sortedLocations.size else 3)
        return subList
    }

    /**
     * Casts both elements to ZomatoLocation, so it must only sort lists of that type. Any other
     * element type throws ClassCastException.
     */
    class DistanceComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues((first as ZomatoLocation).distanceInMetres,
                (second as ZomatoLocation).distanceInMetres)
        }

    }

    private fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        val results = FloatArray(3)
        // Location.distanceBetween writes the distance in metres to index 0. The array size of 3
        // also leaves room for the bearings it can fill in.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results)
        return results[0]
    }

    /**
     * Only cancels the pending search. A new query must come through onQueryChanged.
     */
    override fun retry() {
        searchCall?.cancel()
    }

    override fun refresh() {
        searchCall?.cancel()
        // Clearing to null, rather than an empty success, lets observers tell "no search yet"
        // apart from "no results".
        mutableCountryModels.value = null
    }

    override fun onLocationItemSelected(data: LocationItemData) {
        // A selection with no location is ignored, and no request is made.
        data.zomatoLocation?.let {

            val cityId = getCityId()

            locationSearchResultsFetcher.fetchLocationFromLatLng(
                cityId, it, starterConfig.isAddressFlow,
                starterConfig.source?.source?.lowercase(Locale.getDefault()), object : ResultCallback<LocationFromLatLngResponse> {
                    override fun onSuccess(response: LocationFromLatLngResponse) {
                        response.location?.apply {
                            // The resolved location replaces the item's location, with
                            // shouldRefresh turned off, before the item is published.
                            shouldRefresh = false
                            data.zomatoLocation = this
                            mutableLocationItems.value = data
                            updateLocationMessagesFromResponse(response)
                        } ?: onFailure(null)
                        // The button and map footer are set on every successful response, even
                        // when the location was missing.
                        mutableConfirmButton.value = response.uiData?.locationData?.confirmButton
                        mutableLocationMapFooter.value = response.uiData?.locationData?.locationMapFooter
                    }

                    override fun onFailure(e: Throwable?) {
                        mutableLocationItems.value = data
                    }
                }
            )
        }
    }

    private fun updateLocationMessagesFromResponse(response: LocationFromLatLngResponse?) {
        mutablePinMessage.value = response?.pinMessageData
        mutableGpsMessage.value = response?.uiData?.locationData?.gpsMessageData

        // Without server footer data, the label depends on isOrderLocation: 1 picks the delivery
        // wording, and anything else or a missing location picks the generic wording.
        mutableFooter.value = response?.footerData ?: FooterData(
            ResourceUtils.getString(
                response?.location?.takeIf { it.isOrderLocation == 1 }?.let {
                    R.string.select_delivery_location
                } ?: R.string.ordersdk_select_location
            )
        )
    }

    override fun validateLocation(zomatoLocation: ZomatoLocation): Boolean {
        // Returns true only for a location with both ids at 0 when results are external. Example:
        // addressId 0, locationId 5 gives false.
        return zomatoLocation.addressId == 0 && zomatoLocation.locationId == 0 && starterConfig.resultType == ResultType.EXTERNAL
    }

    override fun onAddressSelected(addressModel: AddressResultModel) {
        var list = ArrayList<UserAddress>()
        var setList = false
        mutableUserAddresses.value?.let { list.addAll(it) }
        // An edited address (old state TYPE_ADDRESS with an old id) has its old entry removed
        // first. Example: editing id 7 drops entry 7 and appends the new address at the end.
        if (addressModel.oldState == SavedLocationType.TYPE_ADDRESS) {
            addressModel.oldId?.let { oldId ->
                list = ArrayList(list.filter { it.id != oldId }.toList())
                setList = true
            }
        }
        addressModel.userAddress?.let {
            list.add(it)
            setList = true
        }
        // The list is published only if something was removed or added, so observers don't see
        // redundant updates.
        if (setList)
            setUserAddresses(list)
        // This hook is called on every selection, whether or not the list changed. It does nothing
        // here and is meant for subclasses to override.
        handleAddressModel(addressModel)
    }

    open fun handleAddressModel(addressModel: AddressResultModel) {
    }

    override fun onEvent(
        eventType: Int,
        responseStatus: Int,
        resId: Int,
        data: Any?,
        pos: Int,
        status: Boolean,
        requestTag: String,
        reason: String
    ) {
        when (eventType) {
            // Event 1801 carries the id of the removed address in resId; on success that address
            // is dropped from the list.
            1801 -> if (status) {
                mutableLoadState.value = 2 to LoadState.LOADED
                setUserAddresses(
                    mutableUserAddresses.value?.filter { it.id != resId } ?: return
                )
            } else {
                mutableLoadState.value = 2 to LoadState.FAILED
            }
        }
    }

    override fun selectTab(selectedTabPosition: Int) {
        OrderEvents.updateLocation(selectedTabPosition, starterConfig.source?.source.orEmpty())
        // Marks load key 2 as loading. It stays LOADING until a later event 1801 sets it to LOADED
        // or FAILED.
        mutableLoadState.value = 2 to LoadState.LOADING
    }

    override fun onSimpleEvent(eventType: Int, data1: Int, input: String, output: Any?) {

    }

    /**
     * The getters below return the LiveData fields typed as read-only LiveData, or a flag read
     * straight from starterConfig.
     */
    override fun getSavedAddresses(): LiveData<List<UserAddress>> {
        return mutableUserAddresses
    }

    override fun getSearchResults(): LiveData<Resource<List<CountryModel>>> {
        return mutableCountryModels
    }

    override fun getLoadState(): LiveData<Pair<Int, LoadState>> {
        return mutableLoadState
    }

    override fun getSearchState(): LiveData<SearchResult> {
        return mutableSearchResults
    }

    override fun isLocationEnabled(): Boolean {
        return starterConfig.showAddAddress
    }

    override fun isNetworkAvailable(): Boolean {
        return starterConfig.showDetectCurrentLocation
    }

    override fun isAddressFlow(): Boolean {
        return starterConfig.searchType != SearchType.INVALID
    }

    override fun isSearchEnabled(): Boolean {
        return starterConfig.fetchData
    }

    override fun getResultType(): ResultType {
        return starterConfig.resultType
    }

    override fun getSelectedLocation(): LiveData<LocationItemData> {
        return mutableLocationItems
    }

    override fun getMessage(): LiveData<MessageData> {
        return mutablePinMessage
    }

    override fun getFooter(): LiveData<FooterData> {
        return mutableFooter
    }

    override fun getErrorMessage(): LiveData<MessageData> {
        return mutableGpsMessage
    }

    override fun getButton(): LiveData<ButtonData> {
        return mutableConfirmButton
    }

    override fun getAddressData(): LiveData<LocationMapFooter> {
        return mutableLocationMapFooter
    }

    override fun isLocationPermitted(): Boolean {
        return starterConfig.changeLocationAppWide
    }

    override fun getHint(): String {
        // A hint in the config takes priority. Otherwise the default search hint string is used.
        return starterConfig.searchHint ?: ResourceUtils.getString(R.string.location_search_hint)
    }

    override fun getQuery(): String {
        // A search title in the config takes priority. Otherwise the default string is used.
        return starterConfig.searchTitle ?: ResourceUtils.getString(R.string.ordersdk_search_location)
    }

    override fun getTitle(): String? {
        return starterConfig.source?.source
    }

    override fun getCityId(): Int? {
        return starterConfig.resId
    }

    override fun isSearching(): Boolean {
        // True only for these eight sources. Any other source, including a null source, gives
        // false.
        return when (starterConfig.source) {
            LocationSearchSource.ORDER_HOME,
            LocationSearchSource.TAKEAWAY_HOME,
            LocationSearchSource.ORDER_SEARCH,
            LocationSearchSource.TAKEAWAY_SEARCH,
            LocationSearchSource.ORDER_MENU,
            LocationSearchSource.QUICK_MEALS_MENU,
            LocationSearchSource.ORDER_CART,
            LocationSearchSource.QUICK_MEALS_CART -> {
                true
            }
            else -> false
        }
    }

    /**
     * The search result handed to onQueryChanged: totalCount and message are used only to report a
     * failed search, while countries and isSuccess drive the success path.
     */
    class LocationSearchResponse(
        val countries: List<CountryModel>?,
        val totalCount: Int?,
        val message: String?,
        val isSuccess: Boolean
    )

    companion object
}
