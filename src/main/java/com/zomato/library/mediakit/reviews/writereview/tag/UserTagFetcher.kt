/*
 * Runs a user search for tag suggestions over Retrofit and reports its progress to a
 * UserTagCallback. search cancels any call still running, stores the new call in the shared call
 * field and enqueues it. The response handler turns the server's users into RvUserTag rows, or
 * reports no results or a failure. A call dropped by cancel or by a newer search reports nothing.
 */
package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.mediakit.model.UsersTagContainer
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Searches the users whose names start with what follows an "@" in the review; one search at a
 * time, a new one cancelling the last.
 */
class UserTagFetcher(private val listener: UserTagCallback?) {

    interface UserTagCallback {
        fun onSearchStarted()
        fun onTagsLoaded(list: ArrayList<RvUserTag>)
        fun onNoResults()
        fun onSearchFailed()
    }

    interface UserSearchApi {
        @GET("usersearch.json")
        fun searchUsers(@Query("q") query: String, @QueryMap params: Map<String, String>): Call<UsersTagContainer>
    }

    private var call: Call<UsersTagContainer>? = null
    private val api: UserSearchApi = RetrofitServiceFactory.create(UserSearchApi::class.java)

    fun search(query: String?) {
        // Cancelling first also means a null query stops the running search without any callback.
        cancel()
        if (query == null) {
            return
        }
        listener?.onSearchStarted()
        val newCall = api.searchUsers(query, NetworkUtils.buildLanguageParamMap())
        call = newCall
        newCall.enqueue(object : ApiCallback<UsersTagContainer>() {
            override fun onResponseImpl(call: Call<UsersTagContainer?>?, response: Response<UsersTagContainer?>?) {
                // A missing or non-2xx response goes down the failure path; that call is not
                // cancelled, so onSearchFailed fires.
                if (response == null || !response.isSuccessful) {
                    onFailureImpl(call, null)
                    return
                }
                val users = response.body()?.users
                // A null body, a null users list and an empty one all end in onNoResults.
                if (users.isNullOrEmpty()) {
                    listener?.onNoResults()
                } else {
                    listener?.onTagsLoaded(ArrayList(users.map { RvUserTag(it) }))
                }
            }

            override fun onFailureImpl(call: Call<UsersTagContainer?>?, t: Throwable?) {
                if (call != null && call.isCanceled) {
                    return
                }
                listener?.onSearchFailed()
            }
        })
    }

    fun cancel() {
        call?.cancel()
        call = null
    }
}
