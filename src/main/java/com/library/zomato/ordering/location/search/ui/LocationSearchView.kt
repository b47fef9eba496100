/*
 * Declares the contract a location search screen's backing model must meet, exposing screen state
 * as observable values and one-shot outcomes as event holders for the UI to observe. It extends
 * the adapter's search listener, so the same object receives list item callbacks and also serves
 * the screen's state. The UI reads the properties and calls the functions (retry, goBack, result
 * and state setters), which feed new values back into those observables.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment.InitModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.data.button.ButtonData

/**
 * Implementers must also satisfy LocationSearchAdapter.LocationSearchListener, so adapter row
 * callbacks land on the same object that owns the screen state.
 */
interface LocationSearchView : LocationSearchAdapter.LocationSearchListener {
    val title: String
    val hintText: String
    val emptyMessage: LiveData<MessageData>
    val errorMessage: LiveData<MessageData>
    val footer: LiveData<FooterData>
    val searchResults: LiveData<RvItem>
    /**
     * Each value pairs an Int with a LoadState, and updateLoadState receives both a LoadState and
     * a page count.
     */
    val loadState: LiveData<Pair<Int, LoadState>>
    val searchItems: LiveData<List<RvItem>>
    val button: LiveData<ButtonData>
    val headerData: LiveData<LocationMapFooter>
    val query: String
    val clearEvent: SingleLiveEvent<Void?>
    val confirmLocationEvent: SingleLiveEvent<InitModel?>
    val confirmLocationWithMapEvent: SingleLiveEvent<InitModel?>
    /**
     * Each result carries an optional ResultType next to the payload, and the whole pair is
     * nullable.
     */
    val locationResultEvent: SingleLiveEvent<Pair<ZomatoLocation, ResultType?>?>
    val addressResultEvent: SingleLiveEvent<Pair<AddressResultModel, ResultType?>?>
    val zomatoLocationEvent: SingleLiveEvent<ZomatoLocation?>
    val locationChangedEvent: SingleLiveEvent<Boolean>
    val messageEvent: SingleLiveEvent<String>
    val loadingEvent: SingleLiveEvent<Boolean>
    val dismissEvent: SingleLiveEvent<Boolean?>
    val initWithLocationEvent: SingleLiveEvent<Pair<InitModel, Location>>

    fun goBack()
    fun retry()
    fun hasPendingRequest(): Boolean
    fun dismissSuggestions()
    /**
     * The result is nullable, so callers must handle the case where no id can be resolved from the
     * flag and name given.
     */
    fun resolveLocationId(useCurrent: Boolean, locationName: String?): Int?
    fun onLocationResult(location: Location?, mapInfo: Boolean = false)
    fun showUserAddress(userAddress: UserAddress)
    fun onAddressResult(result: AddressResultModel)
    fun updateLoadState(loadState: LoadState, pageCount: Int)
    fun showMessage(message: String?)
    /**
     * Loading, error and the map location are set in one call, so callers supply all three
     * together on every update.
     */
    fun setMapState(isLoading: Boolean, errorState: Boolean, location: Location?)
    fun setSearchText(text: String?)
}
