/*
 * Keeps one process-wide instance of the order status object, imported under the
 * OrderStatusRepository alias, so that every caller shares it until it is cleared. On the first
 * call after a clear, provideRepository builds the Retrofit services, the rating repositories and
 * preference-backed user storage. It stores the result through createRepository and returns the
 * cached instance on later calls. clearRepository resets the cache so the next call builds a new
 * instance.
 */
package com.library.tonguestun.faworderingsdk.orderstatus

import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusViewModel as OrderStatusRepository
import com.library.tonguestun.faworderingsdk.apprating.AppRatingRepository
import com.library.tonguestun.faworderingsdk.apprating.AppRatingRepositoryImpl
import com.library.tonguestun.faworderingsdk.apprating.api.AppRatingService
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingApiService
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingRepository
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingRepositoryImpl
import com.library.tonguestun.faworderingsdk.orderstatus.api.OrderStatusApi
import com.library.tonguestun.faworderingsdk.orderstatus.api.OrderStatusService
import com.library.tonguestun.faworderingsdk.orderstatus.api.RetrofitOrderStatusApi
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.library.tonguestun.faworderingsdk.user.UserStorage

class OrderStatusRepositoryProvider {

    companion object {
        /**
         * Assigns only when nothing is cached, so calling it twice keeps the first instance.
         */
        private fun createRepository(
            orderId: String,
            orderStatusApi: OrderStatusApi,
            orderRatingRepository: OrderRatingRepository,
            appRatingRepository: AppRatingRepository,
            userStorage: UserStorage
        ) {
            if (repository == null) {
                repository = OrderStatusRepository(
                    orderId,
                    orderStatusApi,
                    orderRatingRepository,
                    appRatingRepository,
                    userStorage
                )
            }
        }

        /**
         * orderId is used only when the cache is empty. For example, a call with "A" followed by
         * one with "B" before a clear returns the instance built for "A".
         */
        fun provideRepository(orderId: String): OrderStatusRepository {
            if (repository == null) {
                // Each service comes from RetrofitClient and is wrapped in its repository or API
                // adapter before being handed over.
                val orderRatingApiService =
                    RetrofitClient.createService(OrderRatingApiService::class.java)
                val api: OrderStatusService =
                    RetrofitClient.createService(
                        OrderStatusService::class.java
                    )
                val orderStatusApi: OrderStatusApi =
                    RetrofitOrderStatusApi(api)
                val orderRatingRepository: OrderRatingRepository =
                    OrderRatingRepositoryImpl(orderRatingApiService)
                val appRatingService: AppRatingService = RetrofitClient.createService(AppRatingService::class.java)
                val appRatingRepository: AppRatingRepository =
                    AppRatingRepositoryImpl(appRatingService)
                val userStorage: UserStorage =
                    PreferencesUserStorage()
                createRepository(
                    orderId,
                    orderStatusApi,
                    orderRatingRepository,
                    appRatingRepository,
                    userStorage
                )
            }
            // createRepository has just filled the cache if it was empty, so the cast returns a
            // non-null instance.
            return (repository as OrderStatusRepository)
        }

        /**
         * Lives in the companion object, so it is shared by every caller in the process.
         */
        private var repository: OrderStatusRepository? = null

        /**
         * Called from OrderStatusFragment.onDestroy.
         */
        fun clearRepository() {
            repository = null
        }
    }

}
