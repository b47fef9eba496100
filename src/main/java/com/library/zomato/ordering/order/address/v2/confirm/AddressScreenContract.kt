package com.library.zomato.ordering.order.address.v2.confirm

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.network.LoadState
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData

/**
 * Contract between the address confirm screen and its view model; nullable LiveData members may be
 * absent, so observers must check before subscribing.
 */
interface AddressScreenContract {

    val confirmButton: LiveData<FooterData?>
    val refreshEvent: LiveData<MessageData?>
    val locationFetcher: LiveData<MessageData?>

    fun getAddressTagFields(): List<AddressTagField?>?

    fun getAddressResult(): AddressResultModel?

    fun onRetry()

    /**
     * Confirms the pinned location; the screen reacts through confirmButton, saveState and related
     * LiveData rather than a return value.
     */
    fun onConfirmClicked()

    fun getCurrentLocation(): ZomatoLocation?

    fun trackConfirmLocation()

    fun getSourceName(): String?

    fun getConfirmButtonAction(): ActionItemData?

    fun onDetach()

    /**
     * The LiveData itself is nullable, so callers check it before observing.
     */
    val latLng: LiveData<LatLng?>?

    val poiList: LiveData<List<POIData>?>

    fun trackMapEvent(eventName: String?)

    fun setShouldSaveAddress(shouldSaveAddress: Boolean)

    fun setAddressAlias(alias: String)
    fun setEventSource(eventSource: String?)

    val displayTitle: LiveData<Boolean?>?

    val actionType: LiveData<String?>?

    val loadState: LiveData<String?>?

    val footerVisible: LiveData<Int?>?

    val saveLoadState: LiveData<LoadState?>?

    val errorSubtitle: LiveData<Boolean?>?
    val locationPrompt: LiveData<Boolean?>?
    val pinMessage: LiveData<Boolean?>?
    /**
     * Returns the map footer data
     */
    val mapMoved: LiveData<LocationMapFooter?>

    /**
     * A null location is accepted, so implementations must cope with no selection.
     */
    fun onLocationSelected(zomatoLocation: ZomatoLocation?)

    fun setAddressTag(addressTag: AddressTag?, enabled: Boolean)

    fun buildLocationPromptModel(locationPrompt: ZomatoLocation.LocationPrompt)

    val saveState: LiveData<LoadState?>

    val initialScreen: LiveData<String?>

    fun putAddressDetail(key: String, value: String)
    /**
     * Unlike putAddressDetail, this lets the caller choose whether a typing event is triggered for
     * the change.
     */
    fun updateAddressDetail(
        key: String,
        value: String,
        triggerTypingEvent: Boolean
    )

    val addressDetails: LiveData<String?>?

    val polygonPoints : LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>?

    fun buildSearchConfig(includeServiceNotDeliverable: Boolean): LocationSearchActivityStarterConfig

    fun onFooterChanged(model : LocationMapFooter?)

    fun onActionButtonClicked(data : ButtonData?)

    /**
     * Receives the new map centre after a drag; may be null.
     */
    fun onMapDragged(latLng: LatLng?)

    fun onResume()

    fun refreshLocationTracker()

    /**
     * Empty companion object, kept so extensions can be declared on the contract type.
     */
    companion object
}
