/*
 * Polls the payment status of one order: each loadData call sends the retry count from the
 * previous response and stores the new one. shouldPoll asks for another round while that count is
 * above 0, spaced by the server's interval.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.menucart.OrderApi
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import java.util.concurrent.TimeUnit

class OrderStatusPoller(private val orderID: String) : LifecycleAwarePoller<GetOrderStatusPayment> (){
    /**
     * Null before the first response, so the first request sends no count.
     */
    private var retryCount: Int? = null

    companion object {
        private val service =  RetrofitServiceFactory.create(OrderApi::class.java)
    }

    override fun onDataReceived(payment: GetOrderStatusPayment) {
        super.onDataReceived(payment)
        ZLogger.log("OrderId = $orderID Poll Interval ${payment.pollInterval} Current Retry Count ${payment.retryCount}")
    }

    override suspend fun loadData(): GetOrderStatusPayment? {
        val response =  service.getPaymentsStatus(orderID, retryCount?.toString())?.response
        retryCount = response?.retryCount
        return response
    }

    /**
     * The server gives seconds: 5 becomes 5000 ms, and a missing interval becomes 0.
     */
    override fun getPollInterval(result: GetOrderStatusPayment) = TimeUnit.MILLISECONDS.convert((result.pollInterval?.toLong() ?: 0L), TimeUnit.SECONDS).toInt()

    override fun shouldPoll(result: GetOrderStatusPayment) = (result.retryCount ?: 0) > 0
}
