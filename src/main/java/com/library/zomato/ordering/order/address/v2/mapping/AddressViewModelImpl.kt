/*
 * Backs the map-based address screen by wrapping a repository: most exposed streams are the
 * repository's LiveData passed through or mapped, and user actions are forwarded to it, often with
 * a tracking call. The repository's actionType value picks the flow in several places: after a
 * save, values 1 and 2 open address search, while 3 and 4 return an address result and also add
 * tag fields to the list. A MediatorLiveData merges save progress and current-location lookups
 * into one loading flag. The init block registers its sources plus a forever observer that
 * onCleared removes.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationListener
import com.library.zomato.ordering.location.model.POIData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.confirm.AddressScreenContract
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationHeaderV2Data
import com.library.zomato.ordering.order.address.v2.models.LocationMapFooter
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The repository is supplied through Factory and detached in onCleared.
 */
class AddressViewModelImpl(private val repo: AddressScreenContract) : ViewModel(), ZomatoLocationListener, AddressViewModel {
    override val searchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    override val locationEvents = SingleLiveEvent<ZomatoLocation>()
    override val addressResultEvents = SingleLiveEvent<AddressResultModel>()
    override val dismissEvents = SingleLiveEvent<Void>()
    override val errorMessages = SingleLiveEvent<String>()
    override val alertEvents = SingleLiveEvent<Pair<String, String>>()
    override val addressSearchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    override val fieldsEnabled: LiveData<Boolean> = repo.footerVisible
    override val mapFooter: LiveData<LocationMapFooter?> = repo.locationMapFooterData
    override val locationPrompt: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?> = repo.locationPrompt
    /**
     * True only for LOADING; a null load state maps to false.
     */
    override val isLoading: LiveData<Boolean> = Transformations.map(repo.loadState) { loadState: LoadState? -> loadState == LoadState.LOADING }
    override val mapCenter: LiveData<LatLng?> = repo.fetchLocationEvent
    override val poiList: LiveData<List<POIData>?> = repo.pois
    override val isPopupVisible: LiveData<Boolean?> = repo.loaderVisible
    override val isFailed: LiveData<Boolean> = Transformations.map(repo.loadState) { loadState: LoadState? -> loadState == LoadState.FAILED }
    /**
     * A null from the repository maps to false, while saveEnabled below passes the same source
     * through unmapped, nulls included.
     */
    override val isConfirmEnabled: LiveData<Boolean> = Transformations.map(repo.buttonEnabled) { aBoolean: Boolean? -> aBoolean == true }
    /**
     * Recomputed from the network check each time isFailed emits, ignoring the emitted value
     * itself: a FAILED state while offline yields 0, and while online yields 1.
     */
    override val ncvDataType: LiveData<Int> = Transformations.map(isFailed) { getNCVDataType() }
    override val saveEnabled: LiveData<Boolean> = repo.buttonEnabled
    // keeps ncvDataType active while the view model lives
    private val ncvObserver = Observer<Int> { }
    /**
     * Merged loading flag fed by the two sources added in init; whichever emits last sets it.
     */
    private val loadingMediator = MediatorLiveData<Boolean>()
    /**
     * True while a current-location lookup runs; either LocationKit callback sets it back to
     * false.
     */
    private val locating = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean>
        get() = loadingMediator
    /**
     * The popup's title and subtitle show the repository's error texts, and the header buttons use
     * its display title and subtitle.
     */
    override val title: LiveData<String?> = repo.errorTitle
    override val subtitle: LiveData<String?> = repo.errorSubtitle
    override val primaryButtonText: LiveData<String?> = repo.displayTitle
    override val secondaryButtonText: LiveData<String?> = repo.displaySubtitle
    override val topMessage: LiveData<MessageData?> = repo.pinMessage
    override val bottomMessage: LiveData<MessageData?> = repo.gpsMessage
    override val footer: LiveData<FooterData> = repo.footerData
    /**
     * Records map_drag as the repository's event source, then tracks it as a map event.
     */
    override fun onMapDragged() {
        repo.setEventSource("map_drag")
        repo.trackMapEvent("map_drag")
    }

    override fun logEvent(event: String) {
        repo.trackMapEvent(event)
    }

    /**
     * A getter, so each read builds a new mapped LiveData. actionType 1 or 2 gives the proceed
     * label; any other value, null included, gives the default confirm label.
     */
    override val confirmLabel: LiveData<String>
        get() = Transformations.map(repo.actionType) {
            when (it) {
                1, 2 -> ResourceUtils.getString(R.string.confirm_location_proceed)
                else -> ResourceUtils.getString(R.string.ordersdk_confirm_location)
            }
        }

    override fun onFooterClicked(locationMapFooter: LocationMapFooter) {
        repo.onFooterChanged(locationMapFooter)
    }

    // 1 when the network is connected, 0 otherwise
    private fun getNCVDataType(): Int {
        return if (NetworkUtils.isAppNetworkConnected()) 1 else 0
    }

    override fun refresh() {
        repo.onRefreshRequested()
    }

    /**
     * Only true is forwarded to the repository; false is ignored.
     */
    override fun setLoading(flag: Boolean) {
        if (flag) repo.showLoading()
    }

    /**
     * Counts as unsaved only when actionType is exactly 1. In that case an alert with the
     * not-saved title and subtitle is posted before true is returned.
     */
    override fun hasUnsavedAddress(): Boolean {
        val unsaved: Boolean = repo.actionType.value == 1
        if (unsaved) {
            alertEvents.value = Pair(ResourceUtils.getString(R.string.ordersdk_address_not_saved_title), ResourceUtils.getString(R.string.ordersdk_address_not_saved_subtitle))
        }
        return unsaved
    }

    /**
     * Passes false to getSearchConfig; the header search below passes true.
     */
    override fun onLocationSearchClicked() {
        searchEvents.value = repo.getSearchConfig(false)
    }

    override fun onSearchRequested() {
        searchEvents.value = repo.getSearchConfig(true)
    }

    /**
     * Always starts with one header item, and the repository's tag fields follow only for
     * actionType 3 or 4. For example, 3 gives the header plus those fields, while 1, 2 or null
     * give the header alone. actionType is read at call time, so the list does not update by
     * itself.
     */
    override fun getRvItems(): List<UniversalRvData> {
        val list: MutableList<UniversalRvData> = ArrayList<UniversalRvData>()
        list.add(LocationHeaderV2Data())
        val page = repo.actionType.value
        if (page == 3 || page == 4) {
            list.addAll(repo.getAddressTagFields())
        }
        return list
    }

    override fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        repo.onLocationSelected(zomatoLocation)
    }

    /**
     * LocationKit callback after onUseCurrentLocation: posts the resolved location, then ends
     * locating, which lowers the merged loading flag.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        postLocation(zomatoLocation)
        locating.value = false
    }

    /**
     * On failure, ends locating and posts an error text chosen by connectivity.
     */
    override fun onZomatoLocationFailed() {
        locating.value = false
        postErrorMessage()
    }

    private fun postErrorMessage() {
        errorMessages.value = errorMessageText()
    }

    /**
     * Generic retry text when the network is connected, no-internet text when it is not.
     */
    private fun errorMessageText(): String {
        return if (NetworkUtils.isAppNetworkConnected()) {
            ResourceUtils.getString(com.zomato.ui.android.R.string.error_try_again)
        } else {
            ResourceUtils.getString(com.zomato.ui.android.R.string.emptycases_no_internet)
        }
    }

    override fun clearDismissEvent() {
        dismissEvents.clear()
    }

    override fun onCurrentLocationClicked() {
        repo.trackMapEvent("current_location")
    }

    /**
     * The identifier is ignored: finishing any field asks the repository to refresh.
     */
    override fun onEditorDone(identifier: String) {
        repo.onRefreshRequested()
    }

    override fun onButtonClicked(data: ButtonData?) {
        repo.setConfirmButton(data)
    }

    /**
     * Tracks the tap, then reads the confirm button's action. If the provider resolves its type to
     * LocationPrompt and the action data is one, the prompt goes to the repository and nothing
     * else runs. Every other path ends in onUseCurrentLocation: no action, no type, a null
     * provider, another resolved type, or data that is not a LocationPrompt.
     */
    override fun onConfirmClicked() {
        repo.trackConfirmLocation()
        val actionData = repo.getConfirmButtonAction()
        if (actionData != null) {
            val actionType: String? = actionData.actionType
            if (actionType != null) {
                val provider: InitProvider? = InitProviderHolder.provider
                if (provider?.resolveType(actionType) == ZomatoLocation.LocationPrompt::class.java) {
                    val data: Any? = repo.getConfirmButtonAction()?.actionData
                    val prompt = data as? ZomatoLocation.LocationPrompt
                    prompt?.let { repo.setLocationPrompt(it);return }
                } else {
                    onUseCurrentLocation();return
                }
            }
        }
        onUseCurrentLocation()
    }

    /**
     * For actionType 1 to 4 the repository handles confirmation. Otherwise (null included) the
     * repository's current location is re-resolved through LocationKit with this object as
     * listener, and locating stays true until a callback arrives. If the repository has no
     * location, nothing happens.
     */
    override fun onUseCurrentLocation() {
        val page: Int? = repo.actionType.value
        if (page == 1 || page == 2 || page == 3 || page == 4) {
            repo.onConfirmClicked()
            return
        }
        val location: ZomatoLocation? = repo.getCurrentLocation()
        if (location != null) {
            locating.setValue(true)
            LocationKit.instance.updateZomatoLocationFromSource(location, this, repo.getSourceName().orEmpty(), true)
        }
    }

    override fun onLatLngChanged(latLng: LatLng) {
        repo.onMapDragged(latLng)
    }

    override fun onRetry() {
        repo.trackMapEvent("retry")
        repo.onRetry()
    }

    override fun onTagSelected(addressTag: AddressTag, selected: Boolean) {
        repo.setAddressTag(addressTag, selected)
    }

    /**
     * Clearing the tags deselects the current one.
     */
    override fun onClearClicked() {
        repo.setAddressTag(null, false)
    }

    /**
     * Only the alias text is stored; the tag argument is not used. Edits are tracked under
     * AddressAlias with false, as text edits are, while focus and alias-tag selection pass true.
     */
    override fun onAliasEdited(addressTag: AddressTag, text: String) {
        repo.setAddressAliasValue(text)
        repo.trackAddressFieldEvent("AddressAlias", text, false)
    }

    /**
     * Stores the new value under the field identifier, then tracks it; oldText is not used.
     */
    override fun onTextEdited(identifier: String, text: String, oldText: String) {
        saveField(identifier, text)
        repo.trackAddressFieldEvent(identifier, text, false)
    }

    override fun onAliasTagSelected(text: String) {
        repo.trackAddressFieldEvent("AddressAlias", text, true)
    }

    override fun onFocusChanged(identifier: String, text: String) {
        repo.trackAddressFieldEvent(identifier, text, true)
    }

    private fun postLocation(location: ZomatoLocation) {
        locationEvents.setValue(location)
    }

    private fun showErrorMessage() {
        postErrorMessage()
    }

    private fun openAddressSearch() {
        addressSearchEvents.setValue(repo.getSearchConfig(false))
    }

    private fun saveField(identifier: String, value: String) {
        repo.putAddressDetail(identifier, value)
    }

    /**
     * Detaches the repository and removes the forever observer added in init. Without that
     * removal, ncvDataType would stay subscribed through isFailed to the repository's load state.
     */
    override fun onCleared() {
        super.onCleared()
        repo.onDetach()
        ncvDataType.removeObserver(ncvObserver)
    }

    /**
     * Ignores modelClass and always builds an AddressViewModelImpl over the given repository. The
     * cast is unchecked, so this factory only fits requests for this class.
     */
    class Factory(private val addressRepo: AddressScreenContract) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddressViewModelImpl(repo = addressRepo) as T
        }
    }

    init {
        // Save progress: on LOADED, actionType 1 or 2 opens address search and 3 or 4 posts the
        // address result; on FAILED an error text is posted. The flag is then set true only for
        // LOADING, so LOADED lowers loading right after the navigation event.
        loadingMediator.addSource(repo.saveLoadState, object : Observer<LoadState?> {
            override fun onChanged(t: LoadState?) {
                when (t) {
                    LoadState.LOADED -> {
                        when (repo.actionType.value) {
                            1, 2 -> openAddressSearch()
                            3, 4 -> addressResultEvents.value = repo.getAddressResult()
                        }
                    }
                    LoadState.FAILED -> showErrorMessage()
                    else -> Unit
                }
                loadingMediator.setValue(t == LoadState.LOADING)
            }
        })
        // Current-location lookups: null is skipped, and any other value overwrites the merged
        // flag.
        loadingMediator.addSource(locating) {
            if (it != null) {
                loadingMediator.value = it
            }
        }
        ncvDataType.observeForever(ncvObserver)
    }
}
