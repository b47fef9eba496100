/*
 * Places an order by passing a request body's string map to a lazily built Retrofit OrderApi, on
 * the injected dispatcher (Default unless a caller supplies one). A non-null
 * makeOnlineOrderResponse becomes a success resource. A null at any step of the call chain, or any
 * exception the call throws, becomes an error resource with the default order error code.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.OrderApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakeOrderDataFetcher(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseDataFetcher<MakeOrderRequestBody, MakeOnlineOrderResponse>() {

    companion object {
        /**
         * Built once on first use and shared by every fetcher instance, because it lives in the
         * companion object.
         */
        private val apiService: OrderApi by lazy {
            RetrofitServiceFactory.create(OrderApi::class.java)
        }
    }

    override suspend fun getData(requestBody: MakeOrderRequestBody): NetworkResource<MakeOnlineOrderResponse> {
        return withContext(coroutineDispatcher) {
            try {
                apiService?.makeOrder(requestBody.map)?.makeOnlineOrderResponse?.let {
                    NetworkResource.success(it)
                } ?: NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            } catch (e: Exception) {
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
    }

}
