/*
 * Holds the location search screen's state in LiveData and event holders and implements
 * LocationSearchCallbacks by returning those holders and writing to them. Each callback setter has
 * a matching getter that exposes the same holder, so a value set through a callback reaches
 * whoever observes that getter. The starter config is fixed at construction and decides both how
 * onAddressSelected routes a chosen address and what openConfirmLocation emits. A companion flag
 * is shared by every instance: onLocationSelected sets it and isAutoDetect reads it.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.actions.OrderEvents
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment.InitModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.lib.data.button.ButtonData

/**
 * Many public getters return the mutable holders, while the interface overrides return the same
 * objects typed as read-only LiveData.
 */
class LocationSearchViewModel(private val starterConfig: LocationSearchActivityStarterConfig) : ViewModel(),
    LocationSearchCallbacks {
    private val mapLatLng = MutableLiveData<LatLng>()
    private val poiList = MutableLiveData<List<POIData>?>()
    private val progressVisible = MutableLiveData<Boolean>()

    val latLngEvent = SingleLiveEvent<LatLng>()
    val zomatoLocationLive = MutableLiveData<ZomatoLocation?>()
    /**
     * Pairs a possibly null Location with a confirmed flag, and moveToLocation writes it.
     */
    private val locationResult = SingleLiveEvent<Pair<Location?, Boolean>?>()

    val addressEvent = SingleLiveEvent<AddressResultModel>()
    val locationFlagEvent = SingleLiveEvent<Boolean>()
    private val messageEvent = SingleLiveEvent<String>()
    private val pageCount = MutableLiveData<Int>()

    val cancelEvent = SingleLiveEvent<Boolean>()
    private val emptyMessageLive = MutableLiveData<MessageData>()
    private val errorMessageLive = MutableLiveData<MessageData>()
    private val footerLive = MutableLiveData<FooterData>()
    private val buttonLive = MutableLiveData<ButtonData>()

    val clearEvent = SingleLiveEvent<Void?>()
    val retryEvent = SingleLiveEvent<Void?>()
    val initEvent = SingleLiveEvent<InitModel>()

    val starterConfigEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    val zomatoLocationEvent = SingleLiveEvent<ZomatoLocation>()
    val addressResultEvent = SingleLiveEvent<AddressResultModel>()

    /**
     * Computed once at construction and true only when the starter config has no map config;
     * computeNoMapConfig below is a separate check.
     */
    private val noMapConfig: Boolean = starterConfig.mapConfig == null
    fun getMapLatLngLive(): MutableLiveData<LatLng> {
        return mapLatLng
    }

    fun getProgressLive(): MutableLiveData<Boolean> {
        return progressVisible
    }

    fun getLocationResultLive(): SingleLiveEvent<Pair<Location?, Boolean>?> {
        return locationResult
    }

    fun getMessageLive(): SingleLiveEvent<String> {
        return messageEvent
    }

    fun getPageCountLive(): MutableLiveData<Int> {
        return pageCount
    }

    fun getEmptyMessageLiveData(): MutableLiveData<MessageData> {
        return emptyMessageLive
    }

    fun getErrorMessageLiveData(): MutableLiveData<MessageData> {
        return errorMessageLive
    }

    fun getFooterLiveData2(): MutableLiveData<FooterData> {
        return footerLive
    }

    fun getButtonLiveData2(): MutableLiveData<ButtonData> {
        return buttonLive
    }

    override fun getPois(): MutableLiveData<List<POIData>?> {
        return poiList
    }

    fun getStarterConfig(): LocationSearchActivityStarterConfig {
        return starterConfig
    }

    override fun errorMessage(): LiveData<MessageData> {
        return getErrorMessageLiveData()
    }

    override fun footer(): LiveData<FooterData> {
        return getFooterLiveData2()
    }

    override fun button(): LiveData<ButtonData> {
        return getButtonLiveData2()
    }

    override fun mapLatLngData(): LiveData<LatLng> {
        return getMapLatLngLive()
    }

    override fun progress(): LiveData<Boolean> {
        return getProgressLive()
    }

    override fun latLngData(): LiveData<LatLng> {
        return latLngEvent
    }

    override fun zomatoLocationData(): LiveData<ZomatoLocation?> {
        return zomatoLocationLive
    }

    override fun locationResultData(): LiveData<Pair<Location?, Boolean>?> {
        return getLocationResultLive()
    }

    override val addressResultLiveData: LiveData<AddressResultModel>
        get() = addressEvent

    @Suppress("UNCHECKED_CAST")
    override fun getCurrentLocation(): LiveData<Pair<Location, Boolean>>? {
        return getLocationResultLive() as LiveData<Pair<Location, Boolean>>
    }

    /**
     * The host finishes the search itself; nothing here outlives it.
     */
    override fun onDone() {
    }

    override fun locationFlagData(): LiveData<Boolean> {
        return locationFlagEvent
    }

    override fun messageData(): LiveData<String> {
        return getMessageLive()
    }

    override fun pageCountData(): LiveData<Int> {
        return getPageCountLive()
    }

    override fun cancelData(): LiveData<Boolean> {
        return cancelEvent
    }

    override fun emptyMessage(): LiveData<MessageData> {
        return getEmptyMessageLiveData()
    }

    fun isNoMapConfig(): Boolean {
        return noMapConfig
    }

    override fun setMapMoving(isMoving: Boolean) {
        getProgressLive().setValue(isMoving)
    }

    override fun setLocation(latLng: LatLng) {
        latLngEvent.setValue(latLng)
    }

    override fun moveCamera(latLng: LatLng) {
        getMapLatLngLive().setValue(latLng)
    }

    override fun showPoiList(list: List<POIData>?) {
        getPois().setValue(list)
    }

    override fun showMessage(data: MessageData?) {
        getEmptyMessageLiveData().setValue(data)
    }

    override fun showAlternateMessage(data: MessageData?) {
        getErrorMessageLiveData().setValue(data)
    }

    override fun showFooter(footerData: FooterData) {
        getFooterLiveData2().setValue(footerData)
    }

    override fun showButton(data: ButtonData?) {
        getButtonLiveData2().setValue(data)
    }

    override fun selectLocation(zomatoLocation: ZomatoLocation) {
        // clearEvent is cleared before the new location is published to zomatoLocationLive.
        clearEvent.clear()
        zomatoLocationLive.setValue(zomatoLocation)
    }

    override fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        // Writes the companion flag shared by all instances, so isAutoDetect returns true from
        // then on for every instance; no code here sets it back to false.
        LocationSearchViewModel.Companion.locationUpdated = true
        zomatoLocationEvent.setValue(zomatoLocation)
    }

    override fun moveToLocation(location: Location?, confirmed: Boolean) {
        getLocationResultLive().setValue(Pair<Location?, Boolean>(location, confirmed))
    }

    override fun clearLocation() {
        clearEvent.clear()
    }

    override fun refresh() {
        // Clears the result holder instead of publishing a new pair.
        getLocationResultLive().clear()
    }

    fun setLocationFlag(flag: Boolean) {
        locationFlagEvent.setValue(flag)
    }

    override fun trackEvent(event: String) {
        // Sends the tracked event string into the same holder that messageData exposes.
        getMessageLive().setValue(event)
    }

    /**
     * Picks one of three routes from oldState, starterConfig.needAddressModel and noMapConfig,
     * then may sync the app location. locationUpdateDone records whether a branch already pushed
     * the location app-wide, so the syncing steps below do not push it a second time.
     */
    override fun onAddressSelected(address: AddressResultModel) {
        var locationUpdateDone = false

        if (address.oldState == null && starterConfig.needAddressModel) {
            if (starterConfig.changeLocationAppWide && address.zomatoLocation != null) {
                LocationKit.instance.updateZomatoLocationWithSource(
                    address.zomatoLocation!!,
                    starterConfig.source?.source.orEmpty()
                )
                locationUpdateDone = true
            }
            addressResultEvent.setValue(address)
        } else if (address.oldState == null && !starterConfig.needAddressModel) {
            val zomatoLocation = address.zomatoLocation
            if (zomatoLocation != null) {
                if (starterConfig.changeLocationAppWide) {
                    LocationKit.instance.updateZomatoLocationWithSource(
                        zomatoLocation,
                        starterConfig.source?.source.orEmpty()
                    )
                    locationUpdateDone = true
                }
                onLocationSelected(zomatoLocation)
            }
        } else {
            // When oldState is set and there is no map config, the address goes to addressEvent,
            // which addressResultLiveData exposes, and not to addressResultEvent.
            if (noMapConfig) {
                retryEvent.clear()
                addressEvent.setValue(address)
            } else {
                if (starterConfig.changeLocationAppWide && address.zomatoLocation != null) {
                    LocationKit.instance.updateZomatoLocationWithSource(
                        address.zomatoLocation!!,
                        starterConfig.source?.source.orEmpty()
                    )
                    locationUpdateDone = true
                }
                addressResultEvent.setValue(address)
            }
        }

        // If the edited address is the current one by addressId and carries no userAddress,
        // listeners are only notified and the method returns. For example, oldId 42 with a current
        // addressId of 42 and userAddress null takes this path and skips the sync step below.
        if (!locationUpdateDone && address.oldId != null && address.oldId == LocationKit.getZomatoLocation()?.addressId
            && address.userAddress == null
        ) {
            OrderEvents.notifyLocationUpdate(
                address.oldId!!,
                starterConfig.source?.source.orEmpty(),
                true
            )
            return
        }

        // Keep the current app location in sync when the edited address is the one in use
        if (!locationUpdateDone && address.oldId != null && (address.oldId == LocationKit.getZomatoLocation()?.addressId
                    || address.oldId == LocationKit.getZomatoLocation()?.locationId)
        ) {
            val zomatoLocation = address.zomatoLocation
            if (zomatoLocation != null) {
                // Passes null as the second argument and uses the configured source, or an empty
                // string when no source is set.
                LocationKit.instance.updateZomatoLocationFromSource(
                    zomatoLocation,
                    null,
                    starterConfig.source?.source.orEmpty()
                )
            }
        }
    }

    /**
     * Reads the shared companion flag, not any state of this instance.
     */
    override val isAutoDetect: Boolean
        get() = LocationSearchViewModel.Companion.locationUpdated

    /**
     * Without a map config the raw starter config is emitted. Otherwise an InitModel is emitted
     * that carries the config and the computeNoMapConfig result.
     */
    fun openConfirmLocation() {
        if (noMapConfig) {
            starterConfigEvent.setValue(starterConfig)
        } else {
            initEvent.setValue(InitModel(starterConfig, computeNoMapConfig()))
        }
    }

    // True when the map config already points at a location, an address, or asks to add one
    private fun computeNoMapConfig(): Boolean {
        // A missing map config, a missing location or a locationId of 0 all give 0. For example, a
        // map config with locationId 0, no userAddress and addAddress null returns false, and
        // locationId 7 returns true.
        val locationId: Int =
            starterConfig.mapConfig?.zomatoLocation?.locationId ?: 0
        return locationId != 0
                || starterConfig.mapConfig?.userAddress != null
                || starterConfig.mapConfig?.addAddress == true
    }

    override fun setLocationLoading(isLoading: Boolean) {
        // Loading state is emitted through cancelEvent, the holder that cancelData exposes.
        cancelEvent.setValue(isLoading)
    }

    /**
     * Passes the starter config into each LocationSearchViewModel it builds, so a provider can
     * construct the model with its required argument.
     */
    class ViewModelFactory(config: LocationSearchActivityStarterConfig) :
        ViewModelProvider.NewInstanceFactory() {
        private val config: LocationSearchActivityStarterConfig

        init {
            this.config = config
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a LocationSearchViewModel and casts it to T whatever modelClass asks
            // for.
            return LocationSearchViewModel(config) as T
        }
    }

    /**
     * locationUpdated lives in the companion object, so it is shared by every instance and keeps
     * its value after any single ViewModel is cleared.
     */
    companion object {
        // Set once a location has been picked from search
        private var locationUpdated = false
    }
}
