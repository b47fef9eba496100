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
import com.zomato.ui.lib.init.providers.ActionProvider
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Exposes repo state to the address screen and turns clicks into repo calls; one-shot outcomes go
 * out as SingleLiveEvents so a re-subscribing view does not replay them.
 */
class AddressViewModelImpl(private val repo: AddressScreenContract) : ViewModel(), ZomatoLocationListener, AddressViewModel {
    override val searchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    override val locationEvents = SingleLiveEvent<ZomatoLocation>()
    override val addressResultEvents = SingleLiveEvent<AddressResultModel>()
    override val dismissEvents = SingleLiveEvent<Void>()
    override val errorMessages = SingleLiveEvent<String>()
    override val alertEvents = SingleLiveEvent<Pair<String, String>>()
    override val addressSearchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    override val fieldsEnabled: LiveData<Boolean> = repo.fieldsEnabled
    override val mapFooter: LiveData<LocationMapFooter> = repo.mapFooter
    override val locationPrompt: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> = repo.locationPrompt
    /**
     * Derived from the same repo.loadState as isFailed, so LOADING and FAILED are never both true;
     * a null state maps to false for both.
     */
    override val isLoading: LiveData<Boolean> = Transformations.map(repo.loadState) { loadState: LoadState? -> loadState == LoadState.LOADING }
    override val mapCenter: LiveData<LatLng> = repo.mapCenter
    override val poiList: LiveData<List<POIData>> = repo.poiList
    override val isPopupVisible: LiveData<Boolean> = repo.isPopupVisible
    override val isFailed: LiveData<Boolean> = Transformations.map(repo.loadState) { loadState: LoadState? -> loadState == LoadState.FAILED }
    /**
     * A null value from repo.confirmEnabled counts as disabled.
     */
    override val isConfirmEnabled: LiveData<Boolean> = Transformations.map(repo.confirmEnabled) { aBoolean: Boolean? -> aBoolean == true }
    /**
     * Re-evaluated only when isFailed changes, and it reads the live connection state at that
     * moment rather than anything carried in isFailed.
     */
    override val ncvDataType: LiveData<Int> = Transformations.map(isFailed) { getNCVDataType() }
    override val saveEnabled: LiveData<Boolean> = repo.saveEnabled
    // keeps ncvDataType active while the view model lives
    private val ncvObserver = Observer<Int> { }
    /**
     * Merges repo.loadStates with the device-locating flag; whichever source changed last decides
     * the visible loading value.
     */
    private val loadingMediator = MediatorLiveData<Boolean>()
    private val locating = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean>
        get() = loadingMediator
    override val title: LiveData<String> = repo.titleText
    override val subtitle: LiveData<String> = repo.subtitleText
    override val primaryButtonText: LiveData<String> = repo.primaryButtonText
    override val secondaryButtonText: LiveData<String> = repo.secondaryButtonText
    override val topMessage: LiveData<MessageData> = repo.topMessage
    override val bottomMessage: LiveData<MessageData> = repo.bottomMessage
    override val footer: LiveData<FooterData> = repo.footer
    override fun onMapDragged() {
        repo.onMapDragStart()
        repo.trackEvent("map_drag")
    }

    override fun logEvent(event: String) {
        repo.logEvent(event)
    }

    /**
     * Each read of this getter builds a new mapped LiveData, so callers should observe one
     * instance instead of fetching it again.
     */
    override val confirmLabel: LiveData<String>
        get() = Transformations.map(repo.pageState) {
            when (it) {
                // Page states 1 and 2 show the proceed label; every other state, null included,
                // shows the confirm label.
                1, 2 -> ResourceUtils.getString(R.string.confirm_location_proceed)
                else -> ResourceUtils.getString(R.string.ordersdk_confirm_location)
            }
        }

    override fun onFooterClicked(locationMapFooter: LocationMapFooter) {
        repo.onFooterClicked(locationMapFooter)
    }

    // 1 when the network is connected, 0 otherwise
    private fun getNCVDataType(): Int {
        return if (NetworkUtils.isAppNetworkConnected()) 1 else 0
    }

    override fun refresh() {
        repo.refresh()
    }

    override fun setLoading(flag: Boolean) {
        repo.setLoading(flag)
    }

    /**
     * Only page state 1 counts as unsaved. In that case the alert is raised here as a side effect,
     * so a caller gets both the answer and the prompt.
     */
    override fun hasUnsavedAddress(): Boolean {
        val unsaved: Boolean = repo.pageState.value == 1
        if (unsaved) {
            alertEvents.value = Pair(ResourceUtils.getString(R.string.ordersdk_address_not_saved_title), ResourceUtils.getString(R.string.ordersdk_address_not_saved_subtitle))
        }
        return unsaved
    }

    override fun onLocationSearchClicked() {
        searchEvents.value = repo.searchConfig(false)
    }

    override fun onSearchRequested() {
        searchEvents.value = repo.searchConfig(true)
    }

    /**
     * The header always comes first; repo.extraRvItems are appended only for page states 3 and 4.
     */
    override fun getRvItems(): List<UniversalRvData> {
        val list: MutableList<UniversalRvData> = ArrayList<UniversalRvData>()
        list.add(LocationHeaderV2Data())
        val page = repo.pageState.value
        if (page == 3 || page == 4) {
            list.addAll(repo.extraRvItems)
        }
        return list
    }

    override fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        repo.onLocationSelected(zomatoLocation)
    }

    /**
     * The location is posted before locating is cleared, so observers receive it before the
     * loading flag can drop.
     */
    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        postLocation(zomatoLocation)
        locating.value = false
    }

    override fun onZomatoLocationFailed() {
        locating.value = false
        postErrorMessage()
    }

    private fun postErrorMessage() {
        errorMessages.value = errorMessageText()
    }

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
        repo.trackEvent("current_location")
    }

    /**
     * The identifier is ignored; any selection triggers a full refresh.
     */
    override fun onAddressIdentifierSelected(identifier: String) {
        repo.refresh()
    }

    override fun onButtonClicked(data: ButtonData?) {
        repo.onActionClicked(data)
    }

    /**
     * prepareAction must run first, because the branches below read repo.actionItem. Every path
     * ends in onUseCurrentLocation except one: a LocationPrompt payload for an action type the
     * provider resolves to LocationPrompt.
     */
    override fun onConfirmClicked() {
        repo.prepareAction()
        val actionData = repo.actionItem
        if (actionData != null) {
            val actionType: String? = actionData.actionType
            if (actionType != null) {
                val provider: ActionProvider? = InitProviderHolder.getProvider()
                // If the provider is missing, the comparison is against null and fails, so control
                // falls to onUseCurrentLocation.
                if (provider?.resolveType(actionType) == ZomatoLocation.LocationPrompt::class.java) {
                    val data: Any? = repo.actionItem?.actionData
                    val prompt = data as? ZomatoLocation.LocationPrompt
                    // When the payload is not a LocationPrompt, execution falls through to the
                    // final onUseCurrentLocation call.
                    prompt?.let { repo.onLocationPrompt(it);return }
                } else {
                    onUseCurrentLocation();return
                }
            }
        }
        onUseCurrentLocation()
    }

    override fun onUseCurrentLocation() {
        val page: Int? = repo.pageState.value
        // On page states 1 to 4 the repo handles the location request. Otherwise a device fix is
        // requested, and only if repo.zomatoLocation is set.
        if (page == 1 || page == 2 || page == 3 || page == 4) {
            repo.onLocationRequired()
            return
        }
        val location: ZomatoLocation? = repo.zomatoLocation
        if (location != null) {
            // Set before the request starts, so the spinner shows until onZomatoLocationChanged or
            // onZomatoLocationFailed clears it.
            locating.setValue(true)
            LocationKit.getInstance().updateZomatoLocationFromSource(location, this, repo.locationSource, true)
        }
    }

    override fun onLatLngChanged(latLng: LatLng) {
        repo.onLatLngChanged(latLng)
    }

    override fun onRetry() {
        repo.trackEvent("retry")
        repo.reload()
    }

    override fun setTagSelected(tag: AddressTag, selected: Boolean) {
        repo.setTagSelected(tag, selected)
    }

    /**
     * The tag argument is not used; the value is always written to the AddressAlias field, with
     * the last flag false.
     */
    override fun setTagValue(tag: AddressTag, value: String) {
        repo.onTagValueChanged(value)
        repo.updateAddressField("AddressAlias", value, false)
    }

    /**
     * The edit is saved before the field is updated; oldText is not used.
     */
    override fun onAddressEdited(identifier: String, text: String, oldText: String) {
        saveField(identifier, text)
        repo.updateAddressField(identifier, text, false)
    }

    override fun onAliasTagSelected(tag: String) {
        repo.updateAddressField("AddressAlias", tag, true)
    }

    override fun onAddressFieldChanged(identifier: String, text: String) {
        repo.updateAddressField(identifier, text, true)
    }

    private fun postLocation(location: ZomatoLocation) {
        locationEvents.setValue(location)
    }

    private fun showErrorMessage() {
        postErrorMessage()
    }

    private fun openAddressSearch() {
        addressSearchEvents.setValue(repo.searchConfig(false))
    }

    private fun saveField(identifier: String, value: String) {
        repo.saveAddressField(identifier, value)
    }

    /**
     * Matches the observeForever call in init; without this removal the observer would keep the
     * mapped LiveData alive after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        repo.clear()
        ncvDataType.removeObserver(ncvObserver)
    }

    class Factory(private val addressRepo: AddressScreenContract) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Returns this class for every requested modelClass through an unchecked cast.
            return AddressViewModelImpl(repo = addressRepo) as T
        }
    }

    init {
        // On LOADED, page states 1 and 2 open address search, and 3 and 4 emit the address result.
        // On FAILED, an error message is posted. Every state also updates the loading flag.
        loadingMediator.addSource(repo.loadStates, object : Observer<LoadState> {
            override fun onChanged(t: LoadState?) {
                when (t) {
                    LoadState.LOADED -> {
                        when (repo.pageState.value) {
                            1, 2 -> openAddressSearch()
                            3, 4 -> addressResultEvents.value = repo.addressResult()
                        }
                    }
                    LoadState.FAILED -> showErrorMessage()
                }
                loadingMediator.setValue(t == LoadState.LOADING)
            }
        })
        loadingMediator.addSource(locating) {
            // A null locating value leaves the current loading state unchanged.
            if (it != null) {
                loadingMediator.value = it
            }
        }
        // Without an active observer, the Transformations.map behind ncvDataType would not compute
        // while the view is detached.
        ncvDataType.observeForever(ncvObserver)
    }
}
