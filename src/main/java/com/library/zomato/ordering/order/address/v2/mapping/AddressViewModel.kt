/*
 * Declares everything the map-based address screen binds to: map, footer, message and loading
 * streams, one-shot SingleLiveEvent streams for navigation and alerts, and the user actions the
 * view forwards. It combines the tag-list and text-row interaction callbacks with the location
 * popup and header contracts, so one object serves the whole screen. AddressViewModelImpl
 * implements it by passing or mapping most streams straight from a repository and forwarding
 * actions to it.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface AddressViewModel : AddressTagListViewModel.Interaction, AddressTextViewModel.Interaction, LocationPopupViewModel, LocationHeaderViewModel {
    fun onMapDragged()
    val confirmLabel: LiveData<String>
    fun onConfirmClicked()
    fun onRetry()
    fun refresh()
    val topMessage: LiveData<MessageData?>
    val bottomMessage: LiveData<MessageData?>
    fun getRvItems(): List<UniversalRvData>
    fun onCurrentLocationClicked()
    fun onLatLngChanged(latLng: LatLng)
    fun onFooterClicked(locationMapFooter: LocationMapFooter)
    fun onButtonClicked(data: ButtonData?)
    fun setLoading(flag: Boolean)
    fun onLocationSelected(location: ZomatoLocation)
    val footer: LiveData<FooterData>
    val alertEvents: SingleLiveEvent<Pair<String, String>>
    fun logEvent(event: String)
    val searchEvents: SingleLiveEvent<LocationSearchActivityStarterConfig>
    val locationEvents: SingleLiveEvent<ZomatoLocation>
    val addressResultEvents: SingleLiveEvent<AddressResultModel>
    /**
     * Carries no payload, so only the emission matters; clearDismissEvent from the popup contract
     * resets it.
     */
    val dismissEvents: LiveData<Void>
    val errorMessages: LiveData<String>
    val addressSearchEvents: SingleLiveEvent<LocationSearchActivityStarterConfig>
    val fieldsEnabled: LiveData<Boolean>
    val mapFooter: LiveData<LocationMapFooter?>
    val locationPrompt: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>
    val mapCenter: LiveData<LatLng?>
    val poiList: LiveData<List<POIData>?>
    val isPopupVisible: LiveData<Boolean?>
    val isFailed: LiveData<Boolean>
    /**
     * isLoading follows the screen's load state, while loading also covers saving and
     * current-location lookups, so the two can differ.
     */
    val isLoading: LiveData<Boolean>
    /**
     * In AddressViewModelImpl this also posts an alert event when it returns true, so calling it
     * is not free of side effects.
     */
    fun hasUnsavedAddress(): Boolean
    val ncvDataType: LiveData<Int>
    val saveEnabled: LiveData<Boolean>
    val loading: LiveData<Boolean>
}
