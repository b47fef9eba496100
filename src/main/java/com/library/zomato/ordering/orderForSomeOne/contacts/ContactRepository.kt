/*
 * Declares the contact store that callers use in two halves: four getters return the live data
 * holders that results land in, and the fetch, map, add and delete methods start work whose
 * outcome is later posted into the matching holder.
 */
package com.library.zomato.ordering.orderForSomeOne.contacts

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.commons.network.Resource

interface ContactRepository {

    fun getAllContacts() :MutableLiveData<Resource<AllContactDetails>>

    /**
     * Answers from the contacts already held by getAllContacts, not from a new request, so it
     * gives null until a fetch has delivered a list.
     */
    fun getFirstContact():ContactSectionItem?

    fun getAddContactResult():MutableLiveData<Resource<ContactSectionItem>>

    fun getDeleteContactResult():MutableLiveData<Resource<ContactSectionItem>>

    fun getInstructionAlert():MutableLiveData<Resource<AlertData>>

    fun fetchAllContacts(source: String, contactId: String?, postbackParams: String?)

    fun mapContact(tabId: String, contactId: String)

    fun addContact(requestDTO: AddContactRequestDTO)

    fun deleteContact(contactSectionItem: ContactSectionItem?)
}
