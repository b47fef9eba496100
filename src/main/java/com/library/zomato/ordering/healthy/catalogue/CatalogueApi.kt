package com.library.zomato.ordering.healthy.catalogue

import com.library.zomato.ordering.healthy.data.CatalogueModel
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface CatalogueApi {
    // On the base URL, as the ordering library's other requests (the item's choices, for its
    // customisation)
    @POST("gw/menu/v1/item_details")
    fun fetchCatalogue(
        @Query("res_id") resId: Int,
        @Query("ctl_id") ctlId: String,
        @Query("postback_params") params: String? = null
    ): Call<CatalogueModel>
}
