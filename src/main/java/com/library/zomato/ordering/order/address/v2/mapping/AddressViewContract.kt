package com.library.zomato.ordering.order.address.v2.mapping

import android.location.Location
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * What the save-address screen binds to: the header, the tag and text rows' callbacks, the form's
 * state and its one-shot events.
 */
interface AddressViewContract : AddressTagListViewModel.Interaction, AddressTextViewModel.Interaction, LocationHeaderViewModel {
    fun onLocationReceived(location: Location)
    /**
     * Takes an action type and a no-network flag and returns whether the action was handled.
     */
    fun onActionClicked(actionType: String?, noNetwork: Boolean): Boolean
    val addressResultEvents: SingleLiveEvent<AddressResultModel>
    val saveEnabledData: LiveData<Boolean>
    fun onSaveClicked()
    fun getRvItems(): List<UniversalRvData>
    val selectedTagData: LiveData<Int>
    val actionEvents: LiveData<Event<ActionItemData>>
    fun getDismissLiveData(): LiveData<Void>
    val locationText: LiveData<String?>
    val isAddressEditable: Boolean
    /**
     * Toolbar title text for the screen.
     */
    val toolbarTitleData: LiveData<String>
    val saveButtonVisible: LiveData<Boolean?>
    val locationSearchEvents: SingleLiveEvent<LocationSearchActivityStarterConfig>

    companion object
}
