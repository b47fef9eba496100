/*
 * Keeps the cover-photo list in one LiveData of Resource and runs two CoverPhotoApi flows against
 * it: fetching the list and selecting a photo. Both post a loading state first and then success or
 * error from the Retrofit callback. A successful selection edits the isSet flags of the list that
 * is already loaded rather than fetching again, so it relies on refreshCoverPhotos having filled
 * the data.
 */
package com.application.zomato.user.cover.model

import androidx.lifecycle.MutableLiveData
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.UserAnalytics
import com.application.zomato.user.cover.model.data.CoverPhotoSetResponse
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class CoverPhotoViewModel {

    /**
     * The LOADING status also serves as the guard in changeCoverPhoto, and loading and error
     * states carry the previous data forward.
     */
    val coverPhotoLiveData: MutableLiveData<Resource<CoverPhotosResponse>> = MutableLiveData()

    fun changeCoverPhoto(coverPhotoId: String) {
        // A new selection is ignored while any load, whether a fetch or a set, is still pending.
        if (coverPhotoLiveData.value?.status != Resource.Status.LOADING) {

            coverPhotoLiveData.postValue(Resource.loading(coverPhotoLiveData.value?.data))

            RetrofitServiceFactory.create(CoverPhotoApi::class.java)
                .setCoverPhoto(coverPhotoId)
                .enqueue(object: ApiCallback<CoverPhotoSetResponse>() {

                    override fun onResponseImpl(
                        call: Call<CoverPhotoSetResponse>,
                        response: Response<CoverPhotoSetResponse>?
                    ) {
                        // This success identifier is logged as soon as any response arrives,
                        // before the body status is checked.
                        UserAnalytics.trackCoverPhotoChanged("cover_photo_change_success", coverPhotoId)

                        // Success requires a non-null response, an HTTP success and a body status
                        // of exactly "success". An HTTP 200 with status "failed" gives false.
                        val success = response?.let {
                            if (it.isSuccessful) {
                                val data = it.body()
                                data?.status == "success"
                            } else {
                                false
                            }
                        } ?: run {
                            false
                        }

                        // On failure an error is posted with the existing data, which also clears
                        // the LOADING guard.
                        if (success) {
                            updateSelectedCover(coverPhotoId)
                        } else {
                            coverPhotoLiveData.postValue(Resource.error("", coverPhotoLiveData.value?.data))
                        }
                    }

                    override fun onFailureImpl(
                        call: Call<CoverPhotoSetResponse>,
                        throwable: Throwable
                    ) {
                        UserAnalytics.trackCoverPhotoChanged("cover_photo_change_failed", coverPhotoId)
                        coverPhotoLiveData.postValue(Resource.error("", coverPhotoLiveData.value?.data))
                    }

                })
        }
    }

    fun refreshCoverPhotos() {
        fetchCoverPhotos()
    }

    /**
     * Clears the first photo with isSet 1 and then marks the first photo whose id matches. If no
     * list is loaded, nothing runs.
     */
    private fun updateSelectedCover(coverPhotoId: String) {
        //Remove current selection
        coverPhotoLiveData.value?.data?.let { coverphotoData ->
            coverphotoData.coverPhotos?.filter { it.isSet == 1 }?.getOrNull(0)?.let {
                it.isSet = 0
            }

            //Select in data
            val selectedPhoto = coverphotoData.coverPhotos?.filter { it.id == coverPhotoId }?.getOrNull(0)
            selectedPhoto?.let {
                it.isSet = 1
            }

            // selectedPhoto is null when the id is not in the list and is passed on as it is.
            UploadManager.broadcastUpdate(selectedPhoto)

            // Posts the same list object, now mutated in place.
            coverPhotoLiveData.postValue(Resource.success(coverphotoData))
        }
    }

    private fun fetchCoverPhotos() {

        // Unlike changeCoverPhoto, this path has no LOADING guard.
        coverPhotoLiveData.postValue(Resource.loading(coverPhotoLiveData.value?.data))

        RetrofitServiceFactory.create(CoverPhotoApi::class.java)
            .fetchCoverPhoto()
            .enqueue(object: ApiCallback<CoverPhotosResponse>() {
                override fun onResponseImpl(
                    call: Call<CoverPhotosResponse>,
                    response: Response<CoverPhotosResponse>?
                ) {
                   // A null response, a non-2xx status and a null body all go to onFailureImpl.
                   if (response != null && response.isSuccessful) {
                       response.body()?.also {
                           coverPhotoLiveData.postValue(Resource.success(it))
                       } ?: run {
                           onFailureImpl(call, Exception("Unsuccessful"))
                       }
                   } else {
                       onFailureImpl(call, Exception("Unsuccessful"))
                   }
                }

                override fun onFailureImpl(call: Call<CoverPhotosResponse>, throwable: Throwable) {
                    // The error carries no previous data, unlike the error posted by the set flow.
                    coverPhotoLiveData.postValue(Resource.error())
                }

            })
    }
}
