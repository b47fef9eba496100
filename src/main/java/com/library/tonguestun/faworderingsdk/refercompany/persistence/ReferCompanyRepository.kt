/*
 * Holds refer-company state as LiveData and drives loading and submission. fetchReferCompany sets
 * loading, then success or error, into referCompanyLiveData. publishTabs copies the loaded
 * response's metadata into tabsLiveData, so it has tabs to publish only after a successful fetch.
 * submitForm sets loading, then the submit result, into submitLiveData; it sends the access token,
 * the client id and the form's key and value pairs.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class ReferCompanyRepository(private val dataFetcher: ReferCompanyDataFetcher) {

    val referCompanyLiveData = MutableLiveData<Resource<ReferCompanyResponse>>()
    val tabsLiveData = MutableLiveData<List<ReferCompanyTab>?>()
    val submitLiveData = MutableLiveData<Resource<ContactResponse>>()

    fun fetchReferCompany() {
        // Assigning value rather than posting it requires the main thread, both for this call and
        // for the callbacks below.
        referCompanyLiveData.value = Resource.factory.loading()

        dataFetcher.fetchReferCompany(object : ResultCallback<ReferCompanyResponse> {
            override fun onSuccess(t: ReferCompanyResponse) {
                referCompanyLiveData.value = Resource.factory.success(t)
            }

            override fun onFailure(t: Throwable?) {
                // A missing throwable or message becomes an empty string, so error never receives
                // null.
                referCompanyLiveData.value = Resource.factory.error(t?.message ?: "")
            }
        })
    }

    fun publishTabs() {
        // Before a fetch succeeds, value or its data is null; this then publishes null and clears
        // any tabs already shown.
        tabsLiveData.value = referCompanyLiveData.value?.data?.metadata
    }

    fun submitForm(formCurrentData: HashMap<String, ReferCompanyField>) {
        submitLiveData.value = Resource.factory.loading()

        dataFetcher.submitReferCompany(
            ReferCompanySubmitRequestBody(
                userToken = FoodAtWorkSDK.getAccessToken(),
                zomatoUserClientId = FoodAtWorkSDK.getFoodAtWorkClientId(),
                fields = buildRequestFields(formCurrentData)
            ),
            object : ResultCallback<ContactResponse> {
                override fun onSuccess(t: ContactResponse) {
                    submitLiveData.value = Resource.factory.success(t)
                }

                override fun onFailure(t: Throwable?) {
                    submitLiveData.value = Resource.factory.error(t?.message ?: "")
                }
            })
    }

    private fun buildRequestFields(map: HashMap<String, ReferCompanyField>): ArrayList<RequestBodyFieldData> {
        val requestFields = ArrayList<RequestBodyFieldData>()
        // Each map key becomes the request key; field.key is not used. Entries follow HashMap
        // iteration order. For example, a map entry "name" to a field whose value is "A" gives one
        // entry with key "name" and value "A". A field with a null value gives an entry with a
        // null value.
        for ((key, field) in map) {
            requestFields.add(RequestBodyFieldData(key, field.value))
        }
        return requestFields
    }
}
