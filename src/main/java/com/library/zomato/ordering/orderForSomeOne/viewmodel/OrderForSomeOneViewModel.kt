/*
 * Declares the contract between the order-for-someone screen and its state holder. The screen
 * observes the returned LiveData objects and calls commands such as loadContacts, addContact,
 * deleteContact and makePrimary to change contact state. Only the signatures are fixed here, so
 * which LiveData each command updates depends on the implementing class.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.commons.common.Event
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface OrderForSomeOneViewModel {
    fun canAddContact(): Boolean

    fun clearState()

    fun deleteContact(contactSectionItem: ContactSectionItem)

    /**
     * Alert and primary-number results come wrapped in Event, unlike the plain values the other
     * getters expose.
     */
    fun getAlertData(): MediatorLiveData<Event<AlertData>>

    fun getFooterData(): MutableLiveData<UniversalRvData>

    fun getItemChanges(): MediatorLiveData<UniversalRvData>

    fun getItemList(): MediatorLiveData<ArrayList<UniversalRvData>>

    fun getHeaderData(): MutableLiveData<OrderForSomeOneHeaderData>

    fun getOverlayData(): MutableLiveData<NitroOverlayData>

    fun getPendingItem(): MediatorLiveData<UniversalRvData>

    fun getPrimaryNumberResult(): MutableLiveData<Event<Boolean>>

    fun getShowEmptyState(): MutableLiveData<Boolean>

    fun getShowLoader(): MutableLiveData<Boolean>

    fun getSubtitle(): MutableLiveData<String>

    fun getTitle(): MutableLiveData<String>

    fun hasContacts(): Boolean

    fun loadContacts()

    fun makePrimary(contactSectionItem: ContactSectionItem)

    fun refreshHeader()

    fun resolveText(text: String): String

    fun setLoading(loading: Boolean)

    /**
     * The request carries only a first name and a phone number, as AddContactRequestDTO defines
     * them.
     */
    fun addContact(addContactRequestDTO: AddContactRequestDTO)
}
