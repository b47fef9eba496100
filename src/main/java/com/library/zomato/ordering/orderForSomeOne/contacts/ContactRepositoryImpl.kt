/*
 * Implements the contact store on top of the Retrofit ContactApi, keeping one MutableLiveData per
 * operation and handing out those same instances through the getters. Each operation enqueues a
 * call, and its callback writes a Resource into the matching holder: success with parsed data, or
 * error on failure or on some missing payloads. Add and delete send their payloads as JSON array
 * strings built with Gson and type tokens. Values are assigned with setValue, which LiveData
 * allows only on the main thread, so the callbacks must be delivered there. getFirstContact only
 * yields data after fetchAllContacts has posted a list.
 */
package com.library.zomato.ordering.orderForSomeOne.contacts

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.library.zomato.ordering.orderForSomeOne.contacts.api.ContactApi
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetailsWrapper
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItemWrapper
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class ContactRepositoryImpl : ContactRepository {

    /**
     * Built once per repository instance and reused by every call below.
     */
    private val api = ContactApi.createApi()

    private val allContactsResult:MutableLiveData<Resource<AllContactDetails>> = MutableLiveData()
    private val addContactResult:MutableLiveData<Resource<ContactSectionItem>> = MutableLiveData()
    private val deleteContactResult:MutableLiveData<Resource<ContactSectionItem>> = MutableLiveData()
    private val instructionAlertResult:MutableLiveData<Resource<AlertData>> = MutableLiveData()

    override fun getAllContacts(): MutableLiveData<Resource<AllContactDetails>> {
        return allContactsResult
    }

    override fun getAddContactResult(): MutableLiveData<Resource<ContactSectionItem>> {
        return addContactResult
    }

    override fun getDeleteContactResult(): MutableLiveData<Resource<ContactSectionItem>> {
        return deleteContactResult
    }

    override fun getInstructionAlert(): MutableLiveData<Resource<AlertData>> {
        return instructionAlertResult
    }

    override fun fetchAllContacts(source: String, contactId: String?, postbackParams: String?) {
        // Posts success with null data before the request goes out, so observers get a fresh
        // emission while loading and the previous list is dropped; getFirstContact returns null
        // until the response arrives.
        allContactsResult.value = Resource.success(null)
        api.getAllContacts(source, contactId).enqueue(object : ApiCallback<AllContactDetailsWrapper>(){
            override fun onResponseImpl(call: Call<AllContactDetailsWrapper>?, response: Response<AllContactDetailsWrapper>?) {
                // A missing body or a missing response object posts nothing, so the holder keeps
                // the success-with-null value set above and no error is emitted.
                response?.body()?.let {
                    it.allContactDetails?.let {
                        allContactsResult.value = Resource.success(it)
                    }
                }
            }

            override fun onFailureImpl(call: Call<AllContactDetailsWrapper>?, t: Throwable?) {
                allContactsResult.value = Resource.error()
            }

        })
    }

    override fun mapContact(tabId: String, contactId: String) {
        // The API declares contactId first, so the arguments are passed in the reverse order of
        // this method's own parameters.
        api.mapContact(contactId, tabId).enqueue(object : ApiCallback<InstructionCommonResponse>(){
            override fun onResponseImpl(call: Call<InstructionCommonResponse>?, response: Response<InstructionCommonResponse>?) {
                // Only a body carrying alert data counts as success; any other body, including a
                // missing one, falls through to the error below.
                response?.body()?.instructionResponse?.alertData?.let {
                    instructionAlertResult.value = Resource.success(it)
                    return
                }
                instructionAlertResult.value = Resource.error()
            }

            override fun onFailureImpl(call: Call<InstructionCommonResponse>?, t: Throwable?) {
                instructionAlertResult.value = Resource.error()
            }

        })
    }

    override fun addContact(requestDTO: AddContactRequestDTO) {
        // The endpoint takes a list, so the single request is wrapped in a one-element list and
        // sent as a JSON array string.
        val addContactRequest: ArrayList<AddContactRequestDTO> = ArrayList()
        addContactRequest.add(requestDTO)
        val requestJsonString = Gson().toJson(addContactRequest, ContactRequestListType().type)

        api.addContacts(requestJsonString).enqueue(object : ApiCallback<ContactSectionItemWrapper>(){
            override fun onResponseImpl(call: Call<ContactSectionItemWrapper>?, response: Response<ContactSectionItemWrapper>?) {
                // A failed status that carries a message is reported as an error with that message
                val isFailure = response?.body()?.isSuccess() == false && response?.body()?.message?.isNotBlank() == true
                (if (isFailure) true else null)?.let {
                    // Example: status "failed" with message "x" posts error("x"); status "failed"
                    // with a blank message, or status "success", falls through to the item check
                    // below. A null status also counts as not successful here.
                    addContactResult.value = Resource.error(msg = response?.body()?.message)
                    return
                }
                // If the body has no contact item, nothing is posted and observers get no update.
                response?.body()?.contactSectionItem?.let {
                    addContactResult.value = Resource.success(it)
                }

            }

            override fun onFailureImpl(call: Call<ContactSectionItemWrapper>?, t: Throwable?) {
                addContactResult.value = Resource.error()
            }

        })
    }

    override fun deleteContact(contactSectionItem: ContactSectionItem?) {
        // A null item or an item with a null id sends no request and posts nothing.
        contactSectionItem?.let {
            it.id?.let { contactId ->
                val deleteContactRequest: ArrayList<String> = arrayListOf(contactId)
                val requestJsonString = Gson().toJson(deleteContactRequest, ContactIdListType().type)
                api.deleteContacts(requestJsonString).enqueue(object : ApiCallback<Any>(){
                    override fun onResponseImpl(call: Call<Any>?, response: Response<Any>?) {
                        // Whenever onResponseImpl runs, the item passed in is posted back as
                        // success so observers know which contact was removed; the response body
                        // is not read.
                        deleteContactResult.value = Resource.success(it)
                    }

                    override fun onFailureImpl(call: Call<Any>?, t: Throwable?) {
                        deleteContactResult.value = Resource.error()
                    }

                })
            }
        }
    }

    override fun getFirstContact(): ContactSectionItem? {
        // Example: results [A(items [c1, c2]), B(items [c3])] returns c1. A null or empty results
        // list, or a first section with null or empty items, returns null, and later sections are
        // never checked.
        return getAllContacts().value?.data?.results?.getOrNull(0)?.items?.getOrNull(0)
    }

    /**
     * The anonymous TypeToken subclasses keep the generic element type at runtime, so Gson
     * serializes with the declared list type.
     */
    private class ContactRequestListType : TypeToken<java.util.ArrayList<AddContactRequestDTO>>()

    private class ContactIdListType : TypeToken<java.util.ArrayList<String>>()
}
