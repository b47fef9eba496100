package com.library.zomato.ordering.order.address.v2.mapping

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.confirm.AddressSaveContract
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.LocationHeaderV2Data
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class AddressViewModel2(private val repository: AddressSaveContract) :
    ViewModel(),
    AddressViewContract {

    override val addressResultEvents = SingleLiveEvent<AddressResultModel>()

    override val titleText: LiveData<String> = repository.titleText()

    override val subtitleText: LiveData<String> = repository.subtitleText()

    override val locationSearchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()

    override val locationText: LiveData<String> = repository.locationText()

    override val saveButtonVisible: LiveData<Boolean> = repository.saveButtonVisible()

    val dismissEvents = SingleLiveEvent<Void>()

    /**
     * Each non-null action item logs an "impression" and is wrapped in an Event so a
     * re-subscribing observer does not handle the same item twice. Null items are dropped
     * silently.
     */
    override val actionEvents = MediatorLiveData<Event<ActionItemData>>().apply {
        addSource(repository.actionItems()) { actionItemData ->
            actionItemData?.let { data ->
                repository.trackEvent("impression")
                value = Event(data)
            }
        }
    }

    val loadingFlag: LiveData<Boolean> = Transformations.map(repository.loadState()
    ) { it == LoadState.LOADING }

    val failedFlag: LiveData<Boolean> = Transformations.map(repository.loadState(
    )) { it == LoadState.FAILED }


    /**
     * Recomputed only when failedFlag changes, so the value reflects connectivity at the moment
     * loading last flipped to or from FAILED, not live network state.
     */
    val ncvDataTypeData = Transformations.map(failedFlag
    ) { ncvDataType }



    // 1 when the device is offline, 0 otherwise
    private val ncvDataType: Int
        get() = if (!NetworkUtils.isAppNetworkConnected()) 1 else 0


    override val showSaveButton: LiveData<Boolean> =
        Transformations.map(repository.saveEnabled()) { saveEnabled -> saveEnabled == true }

    val selectedTagIndex: MutableLiveData<Int> = MutableLiveData()

    override val isAddressEditable: Boolean
        get() = false

    private val intObserver = Observer<Int> {}

    private fun publishResult() {
        addressResultEvents.setValue(repository.addressResult())
    }

    private fun onSaveSuccess() {

    }

    /**
     * Drives the save button's busy state: true only while a save is LOADING. A LOADED save
     * publishes the result before turning false, so observers of addressResultEvents see it while
     * the button is still in its busy state.
     */
    private val saveEnabled = MediatorLiveData<Boolean>().apply {
        addSource(repository.saveState()) {
            value = when (it) {
                LoadState.LOADING -> true
                LoadState.LOADED -> {
                    publishResult()
                    false
                }
                LoadState.FAILED -> {
                    onSaveSuccess()
                    false
                }
                else -> false
            }
        }
    }

    private val showLoading = MutableLiveData<Boolean>()

    override val saveEnabledData: MediatorLiveData<Boolean>
        get() = saveEnabled

    override val selectedTagData: MutableLiveData<Int>
        get() = selectedTagIndex

    val toolbarTitle = MutableLiveData<String>()

    override val toolbarTitleData: MutableLiveData<String>
        get() = toolbarTitle

    override fun getDismissLiveData(): LiveData<Void> {
        return dismissEvents
    }

    init {
        // A second source on the same mediator, so showLoading can override the save-state value;
        // null emissions are ignored rather than clearing the flag.
        saveEnabled.addSource(showLoading) {
            it?.run {
                saveEnabled.value = this
            }
        }

        // ncvDataTypeData is a map over failedFlag and only computes while observed, so this no-op
        // observer keeps it active for the ViewModel's lifetime; it is removed in onCleared.
        ncvDataTypeData.observeForever(intObserver)

        toolbarTitle.value = ResourceUtils.getString(R.string.enter_address_details)

    }

    override fun clearPendingAddress() {
        repository.setLocationEditing(false)
    }

    override fun onSearchRequested() {
        locationSearchEvents.value = repository.searchConfig()
    }

    override fun onCleared() {
        super.onCleared()
        repository.onCleared()
        // Pairs with the observeForever in init; without this removal the mapping and its sources
        // would stay attached after the ViewModel is cleared.
        ncvDataTypeData.removeObserver(intObserver)
    }

    /**
     * The header always comes first, followed by the repository's items in their own order.
     */
    override fun getRvItems(): List<UniversalRvData> {

        return ArrayList<UniversalRvData>().apply {
            //header
            add(LocationHeaderV2Data())

            addAll(repository.rvItems())
        }
    }

    private fun saveAddressField(fieldIdentifier: String, value: String) {
        repository.setFieldValue(fieldIdentifier, value)
    }

    override fun onAddressEdited(fieldIdentifier: String, value: String, oldValue: String) {
        saveAddressField(fieldIdentifier, value)
        // The field value is stored first, then the field is updated with false;
        // onAddressFieldChanged and onAliasTagSelected pass true instead.
        repository.updateAddressField(fieldIdentifier, value, false)
    }

    override fun onAliasTagSelected(tag: String) {
        repository.updateAddressField("AddressAlias", tag, true)
    }

    override fun onAddressFieldChanged(fieldIdentifier: String, value: String) {
        // Records the position the repository reports for this field before updating it.
        selectedTagIndex.value = repository.indexOf(fieldIdentifier)
        repository.updateAddressField(fieldIdentifier, value, true)
    }

    override fun onSaveClicked() {
        // Called before the branch so the repository sees every click, whichever path follows.
        repository.onSaveClicked()
        // The save button's visibility decides the click's meaning: visible means submit the
        // address, hidden means go back to editing the location.
        if (saveButtonVisible.value == true) {
            repository.submit()
        } else {
            repository.setLocationEditing(true)
        }
    }

    override fun setTagSelected(tag: AddressTag, alias: Boolean) {
        repository.setTagSelected(tag, alias)
    }

    override fun setTagValue(tag: AddressTag, value: String) {
        repository.setTagValue(tag, value)
        repository.updateAddressField("AddressAlias", value, false)
    }

    override fun onAddressIdentifierSelected(identifier: String) {
        repository.setLocationEditing(true)
    }

    override fun onLocationReceived(location: Location) {
        repository.onLocationReceived(location)
    }

    /**
     * Returns true only for the two handled action types; any other type, including null, returns
     * false so the caller can handle it.
     */
    override fun onActionClicked(actionType: String?, noNetwork: Boolean): Boolean {
        when (actionType) {
            "SAVE_ADDRESS" -> {
                repository.setSaveRequested(true)
                repository.trackEvent("click",noNetwork)
                return true
            }
            "EDIT_LOCATION" -> {
                dismissEvents.clear()
                repository.trackEvent("click",noNetwork)
                return true
            }

        }
        return false
    }

    class AddressViewModelFactory(private val repository: AddressSaveContract) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Always builds an AddressViewModel2 regardless of modelClass; the unchecked cast only
         * holds when the requested class is compatible.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T =
            AddressViewModel2(repository) as T
    }

}
