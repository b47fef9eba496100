/*
 * Declares the two POST endpoints behind the history screen. One returns the tab list header and
 * the other one page of snippets for a tab; both take a form body plus query parameters.
 */
package com.application.zomato.gold.newgold.history

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface HistoryApiService {

    @POST("generic_tabs")
    fun fetchTabs(
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>
    ): Call<GoldHistoryHeader>

    @POST("generic_tab_data")
    fun fetchTabData(
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>
    ): Call<GoldHistorySnippetResponse>

}
