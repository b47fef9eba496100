/*
 * Fetches favourites through the Retrofit service and adapts the network callback to the caller's
 * ResultCallback. A success hands over the parsed MenuDataResponse. An error hands its throwable
 * to onFailure.
 */
package com.library.tonguestun.faworderingsdk.favourites.remote

import com.library.tonguestun.faworderingsdk.menu.response.MenuDataResponse
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class FavouritesRemoteSourceImpl(private val favouritesService: FavouritesApi) : FavouritesRemoteSource {

    class ResponseCallback(private val callback: ResultCallback<in MenuDataResponse>) :
        NetworkCallback<MenuDataResponse>() {
        override fun onSuccess(data: MenuDataResponse) {
            callback.onSuccess(data)
        }

        override fun onError(error: Throwable) {
            callback.onFailure(error)
        }
    }

    /**
     * Returns at once; the callback runs later, when the enqueued request finishes.
     */
    override fun fetchFavourites(callback: ResultCallback<in MenuDataResponse>) {
        favouritesService.getFavourites().enqueue(ResponseCallback(callback))
    }
}
