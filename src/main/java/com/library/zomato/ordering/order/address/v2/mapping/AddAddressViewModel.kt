/*
 * Declares the state and callbacks of an add-address screen as LiveData streams and actions. It
 * extends the location popup contract, so the same object also serves that popup's title,
 * subtitle, search and current-location actions.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData

interface AddAddressViewModel : LocationPopupViewModel {
    val saveEnabled: LiveData<Boolean>
    fun onSave()
    fun onCancel()
    val toolbarTitle: LiveData<String>
    val toolbarSubtitle: LiveData<String>
    val showAddressFields: LiveData<Boolean>
    val showLocationPrompt: LiveData<Boolean>
    val showPopup: LiveData<Boolean>
    val isEditable: LiveData<Boolean>
    val isLoading: LiveData<Boolean>
    val selectedTagIndex: LiveData<Int>
    val ncvDataType: LiveData<Int>
    val showNCV: LiveData<Boolean>
    val showButtonLoader: LiveData<Boolean>
    val buttonText: LiveData<String>
    /**
     * The location header's text, its tick and its tap.
     */
    val location: LiveData<String>
    val showTick: LiveData<Boolean>
    fun onClick()
}
