/*
 * Backs the repository with the Retrofit service. Each method builds the call for the user id and
 * enqueues it, so it returns before any result. The caller's ResultCallback is wrapped in a
 * NetworkCallback subclass that forwards a parsed response to onSuccess and an error to onFailure.
 * The repository keeps no state of its own.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.repository

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import com.zomato.commons.network.ResultCallback

class BenefitsRepositoryImpl(
    private val service: BenefitsService
) : BenefitsRepository {

    override fun fetchStatus(userId: String, callback: ResultCallback<in BenefitsResponse>) {
        service.getStatus(userId).enqueue(StatusCallback(callback))
    }

    override fun createLink(userId: String, callback: ResultCallback<in BenefitsResponse>) {
        service.createLink(userId).enqueue(LinkCallback(callback))
    }

    /**
     * StatusCallback and LinkCallback behave the same way; the in-projection lets callers pass a
     * callback typed for a supertype of BenefitsResponse.
     */
    class StatusCallback(
        private val callback: ResultCallback<in BenefitsResponse>
    ) : NetworkCallback<BenefitsResponse>() {
        override fun onSuccess(response: BenefitsResponse) {
            callback.onSuccess(response)
        }

        override fun onError(e: Throwable) {
            callback.onFailure(e)
        }
    }

    class LinkCallback(
        private val callback: ResultCallback<in BenefitsResponse>
    ) : NetworkCallback<BenefitsResponse>() {
        override fun onSuccess(response: BenefitsResponse) {
            callback.onSuccess(response)
        }

        override fun onError(e: Throwable) {
            callback.onFailure(e)
        }
    }

}
