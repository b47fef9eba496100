/*
 * Retrofit definition of the address GET request, where a null resId drops res_id from the query
 * and params adds further query parameters.
 */
package com.library.zomato.ordering.location.useraddress

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AddressService {
    @GET("order/address/get_user_addresses_with_subzones")
    fun getUserAddresses(@Query("res_id") resId: Int?,
                         @Query("needs_entity_data") needsEntityData: Int,
                         @QueryMap params: Map<String, String>): Call<UserPayload.UserResponseWrapper>
}
