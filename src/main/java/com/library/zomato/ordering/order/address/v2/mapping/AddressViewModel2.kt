/*
 * Backs an address-entry screen by passing most repository LiveData straight through or mapping it
 * into flags, and by sending each UI callback on to the repository. Text edits, focus changes and
 * tag choices are stored in the repository and then reported through onAddressTextChanged. A save
 * starts in onSaveClicked or onActionClicked. The repository's save state then drives saveEnabled,
 * and LOADED pushes the result model out through addressResultEvents. The init block attaches a
 * forever observer and a second save-flag source, and onCleared undoes the observer and the
 * repository listener.
 */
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

    override val primaryButtonText: LiveData<String?> = repository.titleLiveData

    override val secondaryButtonText: LiveData<String?> = repository.subtitleLiveData

    override val locationSearchEvents = SingleLiveEvent<LocationSearchActivityStarterConfig>()

    override val locationText: LiveData<String?> = repository.messageLiveData

    override val saveButtonVisible: LiveData<Boolean?> = repository.canProceedLiveData

    val dismissEvents = SingleLiveEvent<Void>()

    /**
     * Wraps each non-null action item in an Event so observers handle it once, and passes
     * "impression" to the repository before publishing. Null emissions are dropped and change
     * nothing.
     */
    override val actionEvents = MediatorLiveData<Event<ActionItemData>>().apply {
        addSource(repository.actionEventLiveData) { actionItemData ->
            actionItemData?.let { data ->
                repository.onAddressTypeChanged("impression")
                value = Event(data)
            }
        }
    }

    /**
     * True only for LOADING; any other state, including null, maps to false, and failedFlag does
     * the same for FAILED.
     */
    val loadingFlag: LiveData<Boolean> = Transformations.map(repository.loadStateLiveData
    ) { it == LoadState.LOADING }

    val failedFlag: LiveData<Boolean> = Transformations.map(repository.loadStateLiveData
    ) { it == LoadState.FAILED }


    /**
     * Reads connectivity again each time failedFlag emits, so the value shows the network as it
     * was at the last load-state change, not a live status.
     */
    val ncvDataTypeData = Transformations.map(failedFlag
    ) { ncvDataType }



    // 1 when the device is offline, 0 otherwise
    private val ncvDataType: Int
        get() = if (!NetworkUtils.isAppNetworkConnected()) 1 else 0


    override val isConfirmEnabled: LiveData<Boolean> =
        Transformations.map(repository.o2ServiceableLiveData) { saveEnabled -> saveEnabled == true }

    val selectedTagIndex: MutableLiveData<Int> = MutableLiveData()

    override val isAddressEditable: Boolean
        get() = false

    /**
     * Does nothing itself. It is kept as a field so the same instance can be removed in onCleared,
     * and observing keeps the map behind ncvDataTypeData active, since a Transformations.map only
     * pulls from its source while observed.
     */
    private val intObserver = Observer<Int> {}

    private fun publishResult() {
        addressResultEvents.setValue(repository.getResultModel())
    }

    private fun onSaveSuccess() {

    }

    /**
     * True only while the save is LOADING; for example, LOADING then LOADED emits true, then
     * publishes the result model and emits false.
     */
    private val saveEnabled = MediatorLiveData<Boolean>().apply {
        addSource(repository.saveStateLiveData) {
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
        // A second source for the same flag: non-null showLoading values overwrite it directly, so
        // whichever source emitted last decides the value.
        saveEnabled.addSource(showLoading) {
            it?.run {
                saveEnabled.value = this
            }
        }

        // observeForever is not bound to any lifecycle, which is why onCleared must remove this
        // observer.
        ncvDataTypeData.observeForever(intObserver)

        toolbarTitle.value = ResourceUtils.getString(R.string.enter_address_details)

    }

    override fun onClearClicked() {
        repository.showFieldErrors(false)
    }

    override fun onSearchRequested() {
        locationSearchEvents.value = repository.buildStarterConfig()
    }

    /**
     * Detaches from the repository and drops the forever observer so neither keeps a reference to
     * this ViewModel after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        repository.unregisterListener()
        ncvDataTypeData.removeObserver(intObserver)
    }

    /**
     * Builds a new list on each call, with the header always first and the repository's rows after
     * it.
     */
    override fun getRvItems(): List<UniversalRvData> {

        return ArrayList<UniversalRvData>().apply {
            //header
            add(LocationHeaderV2Data())

            addAll(repository.buildUniversalRvData())
        }
    }

    private fun saveAddressField(fieldIdentifier: String, value: String) {
        repository.updateFieldText(fieldIdentifier, value)
    }

    /**
     * The text is stored first and then reported with false; the focus and tag-selection paths
     * report with true.
     */
    override fun onTextEdited(fieldIdentifier: String, value: String, oldValue: String) {
        saveAddressField(fieldIdentifier, value)
        repository.onAddressTextChanged(fieldIdentifier, value, false)
    }

    override fun onAliasTagSelected(tag: String) {
        repository.onAddressTextChanged("AddressAlias", tag, true)
    }

    override fun onFocusChanged(fieldIdentifier: String, value: String) {
        // The highlighted index follows the repository's position for this field before the change
        // is reported.
        selectedTagIndex.value = repository.indexOfField(fieldIdentifier)
        repository.onAddressTextChanged(fieldIdentifier, value, true)
    }

    /**
     * onAddAddressClick always runs first, then the current proceed flag is read once; null or
     * false shows the field errors instead of saving.
     */
    override fun onSaveClicked() {
        repository.onAddAddressClick()
        if (saveButtonVisible.value == true) {
            repository.saveAddress()
        } else {
            repository.showFieldErrors(true)
        }
    }

    override fun onTagSelected(tag: AddressTag, alias: Boolean) {
        repository.setTagSelected(tag, alias)
    }

    override fun onAliasEdited(tag: AddressTag, value: String) {
        repository.setTagOtherText(tag, value)
        repository.onAddressTextChanged("AddressAlias", value, false)
    }

    override fun onEditorDone(identifier: String) {
        repository.showFieldErrors(true)
    }

    override fun onLocationReceived(location: Location) {
        repository.setCurrentLocation(location)
    }

    /**
     * Returns true only for "SAVE_ADDRESS" and "EDIT_LOCATION", each of which reports "click" with
     * the noNetwork flag; a null or other action type touches nothing and returns false.
     */
    override fun onActionClicked(actionType: String?, noNetwork: Boolean): Boolean {
        when (actionType) {
            "SAVE_ADDRESS" -> {
                repository.saveAddress(true)
                repository.onAddressTypeChanged("click",noNetwork)
                return true
            }
            "EDIT_LOCATION" -> {
                dismissEvents.clear()
                repository.onAddressTypeChanged("click",noNetwork)
                return true
            }

        }
        return false
    }

    class AddressViewModelFactory(private val repository: AddressSaveContract) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an AddressViewModel2 around the given repository.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddressViewModel2(repository) as T
    }

}
