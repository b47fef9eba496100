/*
 * Loads the company's places through LocationFetcher and keeps the result in memory so that later
 * city lookups need no further call. fetchCities and fetchCafes publish Resource states on their
 * LiveData. findCity backs every lookup and accepts either a city id or a city name. selectCafe
 * sends a user update; on success it stores the returned user in preferences, and on success or
 * failure it publishes the outcome on the selection flag.
 */
package com.library.tonguestun.faworderingsdk.location.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.location.models.Cafe
import com.library.tonguestun.faworderingsdk.location.models.CafeCountInfo
import com.library.tonguestun.faworderingsdk.location.models.CitySummary
import com.library.tonguestun.faworderingsdk.location.models.PlacesResponse
import com.library.tonguestun.faworderingsdk.location.service.impl.LocationFetcher
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.models.Location
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.user.repository.UserRepository
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

/**
 * The company's cities and cafes, loaded once from the places call and shared by the city and
 * cafe pickers, and the user's cafe selection. loadingState turns true once a selection is saved.
 */
class LocationRepository internal constructor(
    private val locationFetcher: LocationFetcher,
    private val userRepository: UserRepository
) {
    /**
     * Public as a MutableLiveData as well as through cities(), so outside code can also write to
     * it.
     */
    val cities = MutableLiveData<Resource<List<CitySummary>>>()
    private val cafes = MutableLiveData<Resource<List<Cafe>>>()
    private val selectionSaved = MutableLiveData<Boolean>(false)
    /**
     * Null until a places call succeeds with cities. A response without cities leaves it null, so
     * the next fetchCafes calls the server again.
     */
    private var places: List<CitySummary>? = null
    private var currentCityId: String? = null

    fun cities(): LiveData<Resource<List<CitySummary>>> = cities

    fun cafes(): LiveData<Resource<List<Cafe>>> = cafes

    fun loadingState(): MutableLiveData<Boolean> = selectionSaved

    /**
     * Always calls the server, even when places are cached; the coordinates may be null.
     */
    fun fetchCities(lat: Double?, lng: Double?) {
        cities.value = Resource.loading()
        locationFetcher.fetchPlaces(lat, lng, object : ResultCallback<PlacesResponse> {
            override fun onSuccess(data: PlacesResponse) {
                places = data.cities
                // A missing city list reaches observers as an empty list, while the cache keeps
                // null.
                cities.value = Resource.success(data.cities ?: emptyList())
            }

            override fun onFailure(t: Throwable?) {
                cities.value = Resource.error(t?.message)
            }
        })
    }

    /** The cafes of the city with the given id or name; the places are loaded first when needed. */
    fun fetchCafes(cityId: String) {
        // Recorded before any load, so cafeCountInfo follows the latest request even if that load
        // fails.
        currentCityId = cityId
        val loaded = places
        if (loaded != null) {
            // The cache answers synchronously. An unknown city gives success with a null list, not
            // an error.
            cafes.value = Resource.success(findCity(cityId)?.cafes)
            return
        }
        cafes.value = Resource.loading()
        // This reload passes no coordinates.
        locationFetcher.fetchPlaces(null, null, object : ResultCallback<PlacesResponse> {
            override fun onSuccess(data: PlacesResponse) {
                places = data.cities
                cafes.value = Resource.success(findCity(cityId)?.cafes)
            }

            override fun onFailure(t: Throwable?) {
                cafes.value = Resource.error(t?.message)
            }
        })
    }

    /**
     * Null when places aren't loaded or no city matches, e.g. a city name that no loaded city has.
     */
    fun cityName(cityId: String): String? = findCity(cityId)?.cafeCountInfo?.cityName

    /** The cafe count line of the city whose cafes were last asked for. */
    fun cafeCountInfo(): CafeCountInfo? = currentCityId?.let { findCity(it)?.cafeCountInfo }

    fun selectCafe(cityId: String, cafeId: String, cafeteriaId: String) {
        // Resolves a name to its id when a city matches. For example, "Pune" matching a city whose
        // id is "7" sends "7". Otherwise the argument is sent as given.
        val city = findCity(cityId)?.cityId ?: cityId
        val request = UserRequest(currentScreen = null, location = Location(city, cafeId, cafeteriaId))
        userRepository.updateUser(request, object : ResultCallback<UserResponse> {
            override fun onSuccess(data: UserResponse) {
                val user = data.data
                // The user is stored only when both the id and the attributes are present, but the
                // flag turns true in any successful response.
                if (user?.id != null && user.attributes != null) {
                    PreferencesUserStorage().saveUser(user.id, user.attributes)
                }
                selectionSaved.value = true
            }

            override fun onFailure(t: Throwable?) {
                // A failure sets the flag to false, including after an earlier success.
                selectionSaved.value = false
            }
        })
    }

    /**
     * The first city whose id or name equals the argument wins.
     */
    private fun findCity(cityId: String): CitySummary? =
        places?.firstOrNull { it.cityId == cityId || it.cafeCountInfo?.cityName == cityId }
}
