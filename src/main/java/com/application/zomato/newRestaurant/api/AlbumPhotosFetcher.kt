/*
 * Fetches one page of a restaurant's photo albums for the media kit. It enqueues an asynchronous
 * getMerchantAlbums call with the given limit, offset and language parameters. The Retrofit result
 * is then handed to the caller's MediaKitCallback through the private callback class.
 */
package com.application.zomato.newRestaurant.api

import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.library.mediakit.photos.album.DataFetcher
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlbumPhotosFetcher:DataFetcher {
    override fun fetchPhotoAlbums(
        restaurantId: Long,
        limit: Int,
        offset: Int,
        responseCallback: MediaKitCallback<in PhotoAlbumCategory>
    ) {
        val retrofitService = RetrofitServiceFactory.create(RestaurantApi::class.java)
        retrofitService.getMerchantAlbums(restaurantId.toInt(), null,  limit,  offset,
            NetworkUtils.buildLanguageParamMap()
        ).enqueue(AlbumPhotosCallback(responseCallback))
    }

    private class AlbumPhotosCallback(
        private val callback: MediaKitCallback<in PhotoAlbumCategory>
    ) : Callback<PhotoAlbumCategory> {
        /**
         * Transport failures drop the original throwable and report a fixed message, so the caller
         * never sees the cause.
         */
        override fun onFailure(call: Call<PhotoAlbumCategory>?, t: Throwable?) {
            callback.onFailure(Throwable("Invalid API response"))
        }

        override fun onResponse(
            call: Call<PhotoAlbumCategory>?,
            response: Response<PhotoAlbumCategory>?
        ) {
            // Every HTTP response is reported as success; for an error status, Retrofit's body()
            // is null, so onSuccess receives null.
            callback.onSuccess(response?.body())
        }
    }
}
