/*
 * Describes what the location search screen may call and observe. It has three kinds of members:
 * actions that change the query, selection, tab or address; LiveData streams the screen watches
 * for results, load state, messages, footer, button and address; and plain getters the screen
 * reads on demand. Implementations also act as an OrderListener.
 */
package com.library.zomato.ordering.location.search.model

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.actions.OrderListener
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.button.ButtonData

/**
 * The location search screen's model as its screen sees it: the query and its results, the saved
 * addresses, the chosen location and the texts, footer and button shown with them. It also hears
 * the ordering events (an address removed, a location updated).
 */
interface LocationSearchViewModel : OrderListener {
    val starterConfig: LocationSearchActivityStarterConfig

    /**
     * The action methods return nothing; their outcome reaches the screen only through the
     * LiveData getters below.
     */
    fun clearSearch()
    fun onQueryChanged(query: String)
    fun retry()
    fun refresh()
    fun onLocationItemSelected(data: LocationItemData)
    /**
     * This one action answers synchronously, returning whether the given location is accepted.
     */
    fun validateLocation(zomatoLocation: ZomatoLocation): Boolean
    fun onAddressSelected(addressModel: AddressResultModel)
    fun selectTab(selectedTabPosition: Int)

    /**
     * These streams are meant to be observed; the screen does not read their values directly.
     */
    fun getSavedAddresses(): LiveData<List<UserAddress>>
    fun getSearchResults(): LiveData<Resource<List<CountryModel>>>
    fun getLoadState(): LiveData<Pair<Int, LoadState>>
    fun getSearchState(): LiveData<SearchResult>
    fun getSelectedLocation(): LiveData<LocationItemData>
    fun getMessage(): LiveData<MessageData>
    fun getFooter(): LiveData<FooterData>
    fun getErrorMessage(): LiveData<MessageData>
    fun getButton(): LiveData<ButtonData>
    fun getAddressData(): LiveData<LocationMapFooter>

    /**
     * These plain getters are read on demand and reflect the model's state at the moment of the
     * call.
     */
    fun isLocationEnabled(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isAddressFlow(): Boolean
    fun isSearchEnabled(): Boolean
    fun isLocationPermitted(): Boolean
    fun isSearching(): Boolean
    fun getResultType(): ResultType
    fun getHint(): String
    fun getQuery(): String
    fun getTitle(): String?
    fun getCityId(): Int?
}
