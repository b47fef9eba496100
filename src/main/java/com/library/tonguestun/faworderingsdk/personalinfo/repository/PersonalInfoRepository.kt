/*
 * Holds the state for the personal-info screen in two LiveData values that the view model
 * observes. submitUserForm posts loading, sends the form values through UserRepository and then
 * posts success or error. parseInfoMetaData turns stored user-state JSON into an
 * InfoMetaDataResponse. Both methods write with setValue, so callers must be on the main thread.
 */
package com.library.tonguestun.faworderingsdk.personalinfo.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.pendingInfo.models.InfoMetaDataResponse
import com.library.tonguestun.faworderingsdk.refercompany.persistence.RequestBodyFieldData as ReferCompanyRequestField
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.repository.UserRepository
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class PersonalInfoRepository(
    private val userFetcher: UserRepository
) {
    val userResource: MutableLiveData<Resource<UserResponse>>  = MutableLiveData()
    val infoMetaData: MutableLiveData<InfoMetaDataResponse> = MutableLiveData()

    fun submitUserForm(currentState: String?, formCurrentData: HashMap<String, SnippetFormFieldData>) {
        // Posting loading first lets the observer show the loader before the request starts.
        userResource.value = Resource.loading()
        userFetcher.updateUser(UserRequest(currentState, formFields = buildRequestFields(formCurrentData)), object : ResultCallback<UserResponse>{
            override fun onSuccess(response: UserResponse) {
                response.data?.apply {
                    // The user is saved before success is posted, so code that reacts to the
                    // success sees the stored user.
                    attributes?.let{ FoodAtWorkSDK.saveUser(id!!, it) }
                }
                userResource.value = Resource.success(response)
            }

            override fun onFailure(error: Throwable?) {
                userResource.value = Resource.error(error?.message)
            }
        })
    }

    private fun buildRequestFields(map: HashMap<String, SnippetFormFieldData>): ArrayList<ReferCompanyRequestField> {
        val list = ArrayList<ReferCompanyRequestField>()
        // Adds one request field per map entry, in HashMap iteration order; an empty map gives an
        // empty list.
        for (entry in map.entries) {
            list.add(ReferCompanyRequestField(entry.key, entry.value.fieldValue))
        }

        return list
    }

    fun parseInfoMetaData(userPreferences: UserStorage) {
        val metaDataString = userPreferences.userStateMetaData
        val gson = Gson()
        // An empty or null string posts nothing, so the value and its observers keep their
        // previous state.
        if (!TextUtils.isEmpty(metaDataString)) {
            infoMetaData.value = gson.fromJson(metaDataString, InfoMetaDataResponse::class.java)
        }
    }
}
