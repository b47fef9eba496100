/*
 * Fetches and stores the user's pending-info state and exposes it as two LiveData streams.
 * fetchUserInfo sends an update request through the UserRepository and reports loading, success or
 * error on statusLiveData. loadPendingInfoFromPreferences parses the metadata JSON already held in
 * UserStorage and posts it on pendingInfoLiveData.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.pendingInfo.models.InfoMetaDataResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.user.repository.UserRepository
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class PendingInfoRepository(private val userFetcher: UserRepository) {

    val statusLiveData: MutableLiveData<Resource<UserResponse>> = MutableLiveData()
    val pendingInfoLiveData: MutableLiveData<InfoMetaDataResponse> = MutableLiveData()

    fun fetchUserInfo(currentScreen: String?, qrCode: String?) {
        // A loading status is posted before the request, so the observer shows the loader until
        // the request finishes.
        statusLiveData.value = Resource.Factory.loading(null)
        val request = UserRequest(currentScreen, qrCode)
        userFetcher.updateUser(request, object : ResultCallback<UserResponse> {
            override fun onSuccess(userResponse: UserResponse) {
                // The user is saved only when both the data and its attributes are present;
                // success is posted either way.
                userResponse.data?.let { user ->
                    user.attributes?.let {
                        FoodAtWorkSDK.saveUser(user.id!!, it)
                    }
                }
                statusLiveData.setValue(Resource.Factory.success(userResponse))
            }

            override fun onFailure(t: Throwable?) {
                // A null throwable yields an error resource with a null message.
                statusLiveData.value = Resource.Factory.error(t?.message)
            }
        })
    }

    fun loadPendingInfoFromPreferences(userPreferences: UserStorage) {
        val metaData = userPreferences.userStateMetaData
        val gson = Gson()
        // When the stored metadata is null or empty nothing is posted, so observers keep whatever
        // value they last received.
        if (!TextUtils.isEmpty(metaData)) {
            pendingInfoLiveData.setValue(gson.fromJson(metaData, InfoMetaDataResponse::class.java))
        }
    }
}
