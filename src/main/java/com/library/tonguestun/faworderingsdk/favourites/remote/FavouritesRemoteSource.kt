/*
 * Contract for loading favourites remotely, reporting the menu response or a failure through a
 * ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.favourites.remote

import com.library.tonguestun.faworderingsdk.menu.response.MenuDataResponse
import com.zomato.commons.network.ResultCallback

interface FavouritesRemoteSource {
    fun fetchFavourites( callback: ResultCallback<in MenuDataResponse> )
}
