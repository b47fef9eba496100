/*
 * Loads the pay success page for one order into pageResource and posts gold visit ratings.
 * fetchSuccessPage sets loading first. It sets success only when the body's status equals
 * "success" and error otherwise; a cancelled call leaves the state at loading. submitGoldRating
 * cancels any rating call still in flight before posting a new one, and ignores the reply.
 */
package com.application.zomato.zomatoPay.success.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.feedback.FeedbackResponse
import com.application.zomato.red.nitro.goldRating.feedback.FeedbackApi
import com.application.zomato.zomatoPay.ZomatoPayAnalytics
import com.application.zomato.zomatoPay.ZomatoPayApi
import com.application.zomato.zomatoPay.success.models.PaySuccessResponse
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class ZomatoPaySuccessPageRepoImpl(
    val orderId: String,
    val source: String?
) : PaySuccessRepository {

    // Data Members
    private val payService: ZomatoPayApi = RetrofitServiceFactory.createRetrofitService(ZomatoPayApi::class.java)
    private val goldService: FeedbackApi =
        RetrofitServiceFactory.createRetrofitService(FeedbackApi::class.java)
    override val pageResource: MutableLiveData<Resource<PaySuccessResponse>> = MutableLiveData()
    private var successCall: Call<PaySuccessResponse>? = null
    /**
     * Unset until the first rating is posted; submitGoldRating checks isInitialized before
     * touching it.
     */
    private lateinit var ratingCall: Call<FeedbackResponse.FeedbackEnvelope>
    /**
     * Set on the first successful load, so trackPageLoadSuccess fires once per instance even if
     * fetchSuccessPage runs again.
     */
    private var ratingSubmitted: Boolean = false

    override fun fetchSuccessPage() {
        pageResource.value = Resource.loading()
        // A null source is sent as an empty string.
        successCall = payService.fetchPaymentStatus(orderId, source ?: "", NetworkUtils.getVersionMap())
        successCall?.enqueue(object : ApiCallback<PaySuccessResponse>() {
            override fun onResponseImpl(
                call: Call<PaySuccessResponse>?,
                response: Response<PaySuccessResponse>?
            ) {
                // A null body, or one whose status is "failure", becomes null here and takes the
                // error branch.
                val responseData = response?.body()?.takeIf { it.status == "success" }
                if (responseData != null) {
                    if (!ratingSubmitted) {
                        ratingSubmitted = true
                        ZomatoPayAnalytics.trackPageLoadSuccess(responseData.trackingDataList, orderId, source)
                    }
                    pageResource.value = Resource.success(responseData)
                } else {
                    ZomatoPayAnalytics.trackSpecialTransactionLoadFailed(orderId, source)
                    pageResource.value = Resource.error()
                }
            }

            override fun onFailureImpl(call: Call<PaySuccessResponse>?, t: Throwable) {
                // A cancelled call returns without tracking or error, leaving pageResource at
                // loading.
                if (call?.isCanceled == true) return
                ZomatoPayAnalytics.trackSpecialTransactionLoadFailed(orderId, source)
                pageResource.value = Resource.error()
            }
        })
    }

    override fun submitGoldRating(configId: Int, rating: Int) {
        // Reading an uninitialized lateinit would throw, hence the check. Cancelling the earlier
        // call keeps only the latest rating in flight.
        if (::ratingCall.isInitialized && !ratingCall.isCanceled) {
            ratingCall.cancel()
        }
        val goldConfig = GoldFeedbackConfig.createVisitRatingConfig(configId)
        val params = HashMap<String, String>().apply {
            put(goldConfig.feedbackFieldKey, goldConfig.feedbackId.toString())
            // The rating is posted only when the config asks for it; otherwise only the feedback
            // id is sent.
            if (goldConfig.shouldPostRating) {
                put(goldConfig.ratingFieldKey, rating.toString())
            }
        }
        ratingCall = goldService.postFeedback(
            "red/post_visit_review.json",
            params,
            NetworkUtils.getVersionMap()
        )
        ratingCall.enqueue(object : ApiCallback<FeedbackResponse.FeedbackEnvelope>() {
            override fun onFailureImpl(
                call: Call<FeedbackResponse.FeedbackEnvelope>?,
                t: Throwable
            ) {
                // Failures caused by the cancel above are not logged, but a null call still is.
                if (call == null || !call.isCanceled) {
                    ZCrashLogger.logException(t)
                }
            }

            // Success is not reported anywhere; pageResource does not change.
            override fun onResponseImpl(
                call: Call<FeedbackResponse.FeedbackEnvelope>?,
                response: Response<FeedbackResponse.FeedbackEnvelope>?
            ) {
                /* no-op */
            }
        })
    }
}
