/*
 * Declares the Retrofit calls behind search: auto-suggest, plain search, search with filters, the
 * blank state and event posting. Every call is a POST whose URL is passed per call through @Url,
 * with a string-keyed map as the request body. Each method returns an unexecuted Call, which the
 * caller must execute or enqueue itself. A Gson-annotated location body type sits in the companion
 * object.
 */
package com.library.zomato.ordering.searchv14.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface SearchApi {

    @POST
    fun autoSuggest(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<AutoSuggestAPIResponse>

    @POST
    fun search(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<SearchAPIResponse>

    @POST
    fun searchWithFilters(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<SearchAPIResponse>

    @POST
    fun searchBlankState(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<SearchBlankStateAPIResponse>

    /**
     * Unlike the other calls, this body map takes only non-null values, and the response is typed
     * as Any, so the caller receives it untyped.
     */
    @POST
    fun postEvent(@Url url: String, @Body postBody: HashMap<String, Any>): Call<Any>

    companion object {

        // Carries location identifiers as optional strings, which Gson writes under the snake_case
        // keys. @Expose only takes effect when Gson is built to exclude unexposed fields, and by
        // default Gson omits fields that are null.
        data class LocationPostBody(
                @Expose
                @SerializedName("entity_type")
                val entityType: String? = null,

                @Expose
                @SerializedName("entity_id")
                val entityId: String? = null,

                @Expose
                @SerializedName("place_type")
                val placeType: String? = null,

                @Expose
                @SerializedName("place_id")
                val placeID: String? = null,

                @Expose
                @SerializedName("place_name")
                val placeName: String? = null,

                @Expose
                @SerializedName("cell_id")
                val cellID: String? = null)
    }
}
