package com.library.zomato.ordering.order.address.v2.confirm

import android.location.Location
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.commons.network.LoadState
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Contract for the address save form: tag selection, field edits and the save flow.
 */
interface AddressSaveContract {

    fun setTagSelected(tag: AddressTag, selected: Boolean)

    fun updateFieldText(identifier: String, text: String)

    /**
     * Tracks an edit or focus of a field; retrieveFromGoogle is passed on to the tracker.
     */
    fun onAddressTextChanged(identifier: String, text: String, retrieveFromGoogle: Boolean)

    val titleLiveData: LiveData<String?>

    val subtitleLiveData: LiveData<String?>

    val canProceedLiveData: LiveData<Boolean?>

    fun buildStarterConfig(): LocationSearchActivityStarterConfig

    fun buildUniversalRvData(): List<UniversalRvData>

    fun getResultModel(): AddressResultModel?

    fun showFieldErrors(showTagErrors: Boolean)

    val loadStateLiveData: LiveData<LoadState?>

    val saveStateLiveData: LiveData<LoadState?>

    val o2ServiceableLiveData: LiveData<Boolean?>

    val messageLiveData: LiveData<String?>
    val actionEventLiveData: LiveData<ActionItemData?>

    fun onAddAddressClick()

    fun setCurrentLocation(location: Location)

    fun indexOfField(identifier: String): Int

    fun unregisterListener()

    fun setTagOtherText(tag: AddressTag, value: String)

    /**
     * isPredefinedTag defaults to true, so callers omit it in the common case.
     */
    fun onAddressTypeChanged(type: String, isPredefinedTag: Boolean = true)

    /**
     * Defaults to false; pass true only to save despite the server's warning.
     */
    fun saveAddress(addEnforced: Boolean = false)

    companion object
}
