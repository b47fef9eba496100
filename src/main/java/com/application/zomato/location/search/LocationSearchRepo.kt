/*
 * Extends the ordering library's LocationSearchViewModel contract with LiveData feeds of saved,
 * recent and nearby locations and a way to store a chosen location id.
 */
package com.application.zomato.location.search

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel

interface LocationSearchRepo : LocationSearchViewModel {

    fun getSavedLocations(): LiveData<List<ZomatoLocation>>
    fun getRecentLocations(): LiveData<List<ZomatoLocation>>
    fun getNearbyLocations(): LiveData<List<ZomatoLocation>>

    fun saveLocationId(id: Int)
}
