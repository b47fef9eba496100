/*
 * Declares the Retrofit GET call for the playlist, sending every map entry as a query parameter.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PlaylistApi {

    @GET("watch/playlist")
    fun fetchPlaylist(@QueryMap params: HashMap<String, String>): Call<PlaylistData>
}
