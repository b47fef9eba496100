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
 * A variant contract in which nearly every member is nullable; callers must handle null LiveData
 * as well as null values inside it.
 */
interface AddressViewContract : AddressTagListViewModel.Interaction, AddressTagViewModel, LocationHeaderViewModel {
    fun onLocationReceived(zomatoLocation: Location?)
    /**
     * Takes an action id and an edit flag and returns a Boolean.
     */
    fun onActionClicked(actionId: String?, editAddressField: Boolean): Boolean
    val addressResultEvents: SingleLiveEvent<AddressResultModel?>?
    fun getSaveEnabled(): LiveData<Boolean?>?
    fun onSaveClicked()
    fun getRvItems(): List<UniversalRvData?>?
    val selectedTagIndex: LiveData<Int?>?
    val actionEvents: LiveData<Event<ActionItemData?>?>?
    val dismissEvents: LiveData<Void?>?
    fun getLoadingText(): LiveData<String?>?
    val isAddressEditable: Boolean
    /**
     * Nullable toolbar title text for the screen.
     */
    val toolbarTitleData: LiveData<String?>?
    fun getSaveButtonVisible(): LiveData<Boolean?>?
    fun getLocationSearchEvents(): SingleLiveEvent<LocationSearchActivityStarterConfig?>?

    companion object
}
