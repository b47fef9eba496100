/*
 * Retrofit endpoint that fetches favourite food items as menu data, asking for a versioned media
 * type in the Accept header.
 */
package com.library.tonguestun.faworderingsdk.favourites.remote

import com.library.tonguestun.faworderingsdk.menu.response.MenuDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface FavouritesApi {
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    @GET("food_items/favorites")
    fun getFavourites(): Call<MenuDataResponse>
}
