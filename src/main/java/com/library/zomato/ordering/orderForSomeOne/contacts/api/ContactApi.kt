/*
 * Declares the Retrofit endpoints for loading, adding and deleting phonebook contacts and for
 * mapping a contact to an order tab, along with a factory that builds the service. The read uses
 * query parameters; the three writes are form-encoded POSTs, and the add and delete calls each
 * pack their list payload as a JSON string in a single field.
 */
package com.library.zomato.ordering.orderForSomeOne.contacts.api

import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetailsWrapper
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItemWrapper
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContactApi {

    companion object {

        fun createApi(): ContactApi {
            // The service is cast to ContactApi, so a different return type from the factory would
            // throw ClassCastException here.
            return RetrofitServiceFactory.createService(ContactApi::class.java) as ContactApi
        }
    }

    /**
     * Retrofit leaves null query values out of the URL, so contact_id and postback_params appear
     * only when a value is given.
     */
    @GET(value = "user/phonebook/get_all_contacts")
    fun getAllContacts(@Query(value = "source") source: String?, @Query(value = "contact_id") contactId: String? = null, @Query(value = "postback_params") postbackParams: String? = null): Call<AllContactDetailsWrapper>

    @FormUrlEncoded
    @POST(value = "order/map_contact")
    fun mapContact(@Field("contact_id") contactId: String?, @Field("tab_id") tabId: String?): Call<InstructionCommonResponse>

    /**
     * contact_details carries a JSON array of request objects, as built by addContact in the
     * repository.
     */
    @FormUrlEncoded
    @POST(value = "user/phonebook/add_contacts")
    fun addContacts(@Field(value = "contact_details") requestJsonString: String?): Call<ContactSectionItemWrapper>

    @FormUrlEncoded
    @POST(value = "user/phonebook/delete_contacts")
    fun deleteContacts(@Field(value = "contact_ids") requestJsonString: String?): Call<Any>
}
