/*
 * Posts a cart calculation request on the I/O dispatcher and wraps the outcome in a
 * NetworkResource. Optional postback params are added to the caller's form builder. Query params
 * come from the version map merged with location params. On success the returned cart's order gets
 * its item lists populated and the request's order JSON is copied onto the cart. A missing cart or
 * any caught exception yields DEFAULT_ERROR.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.menucart.OrderApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.common.PaymentHeaders
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalculateCartDataFetcher(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<CalculateCartRequestBody, CalculateCart>() {

    companion object {
        /**
         * Created once in the companion, so every fetcher instance shares one service.
         */
        private val apiService =
            RetrofitServiceFactory.create<OrderApi>(OrderApi::class.java)
    }

    override suspend fun getData(body: CalculateCartRequestBody): NetworkResource<CalculateCart> {
        return withContext(ioDispatcher) {
            try {
                body.formBuilder.run {
                    // Mutates the caller's builder in place; null or empty postback params add no
                    // field.
                    body.postbackParams?.takeIf { it.isNotEmpty() }?.let {
                        add("postback_params", it)
                    }
                }
                // putAll overwrites shared keys, so location params win over version params.
                val paramMap = NetworkUtils.getVersionMap().apply {
                    putAll(LocationKit.locationParams)
                }
                val response = apiService.calculateCart(
                    paramMap,
                    body.formBuilder.build(),
                    PaymentHeaders.getHeaders(),
                )
                response?.cart?.let {
                    // Runs on the order before the cart is wrapped as success, so callers receive
                    // it already processed along with the request's order JSON.
                    it.order.populateItemLists()
                    it.orderJson = body.orderJson
                    NetworkResource.success(it)
                } ?: NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            } catch (e: Exception) {
                // Any exception is logged and reported with the same error code as a missing cart.
                ZCrashLogger.logException(e)
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
    }
}
