/*
 * Declares what the map-based address confirmation screen needs from the model behind it. The view
 * observes LiveData streams for titles, the footer, pin and GPS messages, points of interest, load
 * and save states, errors and the button state. It calls the functions as the user drags the map,
 * picks a searched location, edits or tags the address, retries or confirms. Apart from a few
 * getters such as getAddressResult and getCurrentLocation, results come back through the streams
 * rather than as return values.
 */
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

interface AddressScreenContract {

    /**
     * Typed non-null, unlike the message and state streams below, whose values may be null.
     */
    val footerData: LiveData<FooterData>
    val pinMessage: LiveData<MessageData?>
    val gpsMessage: LiveData<MessageData?>

    fun getAddressTagFields(): List<AddressTagField>

    fun getAddressResult(): AddressResultModel?

    fun onRetry()

    fun onConfirmClicked()

    /**
     * The return type is nullable, so callers must cope with no current location being known.
     */
    fun getCurrentLocation(): ZomatoLocation?

    fun trackConfirmLocation()

    fun getSourceName(): String?

    fun getConfirmButtonAction(): ActionItemData?

    fun onDetach()

    /**
     * The map's next position; set when the map should move.
     */
    val fetchLocationEvent: LiveData<LatLng?>

    val pois: LiveData<List<POIData>?>

    fun trackMapEvent(event: String)

    fun setShouldSaveAddress(save: Boolean)

    fun setAddressAliasValue(value: String?)
    fun setEventSource(source: String)

    val displayTitle: LiveData<String?>

    val displaySubtitle: LiveData<String?>

    val actionType: LiveData<Int>

    val loadState: LiveData<LoadState?>

    val footerVisible: LiveData<Boolean>

    val saveLoadState: LiveData<LoadState?>

    val errorTitle: LiveData<String?>
    val errorSubtitle: LiveData<String?>
    val locationPrompt: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>
    /**
     * Returns the map footer data
     */
    val locationMapFooterData: LiveData<LocationMapFooter?>

    /**
     * A location picked in search replaces the current one.
     */
    fun onLocationSelected(location: ZomatoLocation)

    /**
     * The tag may be null, and selected says whether it is being turned on or off.
     */
    fun setAddressTag(tag: AddressTag?, selected: Boolean)

    fun setLocationPrompt(prompt: ZomatoLocation.LocationPrompt?)

    val buttonEnabled: LiveData<Boolean>

    /**
     * A nullable Boolean, so observers can see null as well as true and false.
     */
    val loaderVisible: LiveData<Boolean?>

    val o2Serviceable: LiveData<Boolean>

    fun showLoading()

    /**
     * Takes non-null text, while trackAddressFieldEvent below accepts null text along with a focus
     * flag.
     */
    fun putAddressDetail(identifier: String, text: String)
    /**
     * Unlike putAddressDetail, this only tracks the field's edit or focus.
     */
    fun trackAddressFieldEvent(
        identifier: String,
        text: String?,
        hasFocus: Boolean
    )

    /**
     * The Boolean is the caller's only input to the config.
     */
    fun getSearchConfig(trackLocation: Boolean): LocationSearchActivityStarterConfig

    fun onFooterChanged(locationMapFooter: LocationMapFooter)

    fun setConfirmButton(confirmButton: ButtonData?)

    /**
     * Receives the new map centre after a drag.
     */
    fun onMapDragged(latLng: LatLng)

    fun onRefreshRequested()

    companion object
}
