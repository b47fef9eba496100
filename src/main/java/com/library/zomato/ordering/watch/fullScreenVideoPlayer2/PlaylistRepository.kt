/*
 * Loads the playlist over Retrofit and posts each stage to playlistLiveData as a loading, success
 * or error Resource. load() cancels any pending call before enqueuing a new one, and cancel()
 * stops the current one. The call field is shared by load, cancel and the callbacks, so a late
 * callback from a cancelled call must not clear a newer one.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.library.zomato.ordering.watch.WatchUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaylistRepository(private val queryParams: HashMap<String, String>? = null) {

    /**
     * Starts in loading, so observers get a non-null state before the first load().
     */
    val playlistLiveData = NonNullMutableLiveData(Resource.loading<PlaylistData>())

    private var call: Call<PlaylistData>? = null

    fun setCall(call: Call<PlaylistData>?) {
        this.call = call
    }

    fun load() {
        playlistLiveData.postValue(Resource.loading())
        call?.cancel()

        // Caller query params followed by the location query params
        val params = HashMap<String, String>().apply {
            // Caller params go in first and location params after, so on a duplicate key the
            // location value wins.
            queryParams?.takeIf { it.size > 0 }?.entries?.forEach {
                put(it.key, it.value)
            }
            WatchUtils.getLocationQueryMap().entries.forEach {
                put(it.key, it.value)
            }
        }

        call = RetrofitServiceFactory.createService(PlaylistApi::class.java).fetchPlaylist(params)
        call?.enqueue(object : Callback<PlaylistData> {
            override fun onFailure(call: Call<PlaylistData>, t: Throwable) {
                // A cancelled call drops its own reference and posts nothing.
                if (call.isCanceled) {
                    // Clears the field only if it still holds this call, keeping any newer call
                    // that load() started.
                    if (this@PlaylistRepository.call === call) setCall(null)
                    return
                }
                playlistLiveData.postValue(Resource.error())
            }

            override fun onResponse(call: Call<PlaylistData>, response: Response<PlaylistData>) {
                if (response.isSuccessful) {
                    // A successful response with a null body is posted as an error.
                    response.body()?.apply {
                        playlistLiveData.postValue(Resource.success(this))
                        return
                    }
                    playlistLiveData.postValue(Resource.error())
                } else {
                    playlistLiveData.postValue(Resource.error())
                }
            }
        }
        )
    }

    fun cancel() {
        call?.cancel()
    }
}
