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

    fun onTagSelected(tag: AddressTag?, hasFocus: Boolean)

    fun onFieldChanged(s: String?, text: String?)

    /**
     * tagIndex is a Boolean flag despite its name.
     */
    fun setFieldValue(identifier: String?, text: String?, tagIndex: Boolean)

    val title: LiveData<String>

    val subtitle: LiveData<String>

    val editable: LiveData<Boolean?>

    val searchConfig: LocationSearchActivityStarterConfig?

    val rvItems: List<UniversalRvData>

    val addressResult: AddressResultModel

    fun setSaveEnabled(enabled: Boolean)

    val loadState: LiveData<LoadState?>

    val saveLoadState: LiveData<LoadState?>

    val failedFlag: LiveData<Boolean>

    val errorSubtitle: LiveData<String>
    val actionData: LiveData<ActionItemData?>

    fun onSaveClicked()

    fun onLocationReceived(location: Location)

    fun getTagIndex(text: String?): Int

    fun onDismiss()

    fun onTagValueChanged(tag: AddressTag?, value: String?)

    /**
     * geoCodeApiCall defaults to true, so callers omit it in the common case.
     */
    fun trackGeocodePromptEvent(invalid: String, geoCodeApiCall: Boolean = true)

    /**
     * Defaults to false; pass true only when the validated address is already shown.
     */
    fun saveAddress(validatedAddressVisible: Boolean = false)

    companion object
}
