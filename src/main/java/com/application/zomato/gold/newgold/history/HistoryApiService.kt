package com.application.zomato.gold.newgold.history

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.b.o
import retrofit2.b.u

/**
 * Both endpoints take a form body plus version query parameters, built as HistoryDataSource builds
 * them.
 */
interface HistoryApiService {

    @o(a = "generic_tabs")
    fun fetchTabs(
        @retrofit2.b.a body: RequestBody,
        @u queryParams: Map<String, String>
    ): Call<GoldHistoryHeader>

    @o(a = "generic_tab_data")
    fun fetchTabData(
        @retrofit2.b.a body: RequestBody,
        @u queryParams: Map<String, String>
    ): Call<GoldHistorySnippetResponse>

}
