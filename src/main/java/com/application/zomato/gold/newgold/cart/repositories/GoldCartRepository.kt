/*
 * Runs the gold cart network calls through a Retrofit service and reports each outcome as a
 * Resource in LiveData. Cart pricing gets a fresh LiveData per call, while order placement and
 * payment status each reuse one shared LiveData, so observers see the latest request's result. A
 * pending payment status starts a Timer-driven poll that re-queries until a final status, a
 * failure or exhausted retries. The owner's ON_DESTROY event cancels the timer and blocks further
 * scheduling.
 */
package com.application.zomato.gold.newgold.cart.repositories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.application.zomato.gold.GoldApiService
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.red.data.NitroRedCartData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Response

class GoldCartRepository(owner: LifecycleOwner) : LifecycleObserver {
    private val api: GoldApiService
    private var timerTask: TimerTask? = null
    /**
     * Created lazily on the first poll and nulled by clearTimer, because a cancelled Timer cannot
     * schedule again.
     */
    private var timer: Timer? = null
    private val lifecycle: Lifecycle = owner.lifecycle
    /**
     * Shared by every placeOrder call; each call first resets it to an empty success.
     */
    private val orderResult = MutableLiveData<Resource<GoldPlaceOrderResponse>>()
    private val paymentStatusResult = MutableLiveData<Resource<GoldPaymentStatusResponse>>()
    /**
     * Counts each reply passed to handleStatusResponse, meaning the fetchPaymentStatus reply and a
     * poll's final non-pending reply. Pending replies inside a poll task are not counted.
     */
    var pollAttempts = 0
        private set

    init {
        // Registering here is what makes the ON_DESTROY handler clearTimer run without any call
        // from the owner.
        owner.lifecycle.addObserver(this)
        api = RetrofitServiceFactory.create(GoldApiService::class.java)
    }

    fun fetchCart(cartPayload: HashMap<String, String>): LiveData<Resource<NitroRedCartData.NitroRedCartResponse?>> {
        val result = MutableLiveData<Resource<NitroRedCartData.NitroRedCartResponse?>>()
        // Emits an empty success before the request so the returned LiveData holds a value at
        // once; the callback later replaces it.
        result.setValue(Resource.factory.success())
        // The literal "RED" is sent as the first argument on every cart request.
        api.calculateCart("RED", cartPayload).enqueue(CartCallback(result))
        return result
    }

    fun placeOrder(orderPayload: HashMap<String, String>): LiveData<Resource<GoldPlaceOrderResponse>> {
        orderResult.setValue(Resource.factory.success())
        api.initPurchase(orderPayload).enqueue(object : ApiCallback<GoldPlaceOrderResponse?>() {
            override fun onResponseImpl(call: Call<GoldPlaceOrderResponse?>, response: Response<GoldPlaceOrderResponse?>) {
                val resp: GoldPlaceOrderResponse? = response.body()

                resp?.let {
                    // Only "success", "pending" and "failed" change the value. Any other status,
                    // or a null response field, leaves the empty success set above.
                    when (it.response?.status) {
                        "success",
                        "pending" -> {
                            orderResult.setValue(Resource.factory.success(resp))
                        }
                        "failed" -> {
                            orderResult.setValue(Resource.factory.error(it.response?.message))
                        }
                    }
                } ?: orderResult.setValue(Resource.factory.error())
            }

            override fun onFailureImpl(call: Call<GoldPlaceOrderResponse?>, t: Throwable) {
                orderResult.setValue(Resource.factory.error())
            }
        })
        return orderResult
    }

    fun fetchPaymentStatus(orderID: String, status: String, paymentHash: String?): LiveData<Resource<GoldPaymentStatusResponse>> {
        paymentStatusResult.setValue(Resource.factory.success())
        api.fetchPaymentStatus(orderID, status, paymentHash).enqueue(object: ApiCallback<GoldPaymentStatusResponse?>() {
            override fun onResponseImpl(call: Call<GoldPaymentStatusResponse?>, response: Response<GoldPaymentStatusResponse?>) {
                // A null body posts an error; otherwise the status decides between success, error
                // and polling.
                response.body()?.let { handleStatusResponse(orderID, status, paymentHash, it) } ?: paymentStatusResult.setValue(Resource.factory.error())
            }

            override fun onFailureImpl(call: Call<GoldPaymentStatusResponse?>, t: Throwable) {
                paymentStatusResult.setValue(Resource.factory.error())
            }
        })
        return paymentStatusResult
    }

    private fun handleStatusResponse(orderID: String, status: String, paymentHash: String?, response: GoldPaymentStatusResponse) {
        when(response.response?.status) {
            "success" -> {
                paymentStatusResult.setValue(Resource.factory.success(response))
            }
            "failed" -> {
                paymentStatusResult.setValue(Resource.factory.error(response.response?.message ?: ""))
            }
            "pending" -> {
                // default poll interval in seconds
                val pollInterval = response.response?.pollInterval ?: 3
                // A missing retryCount lets polling continue as long as replies stay pending and
                // the owner is alive.
                val retryLimit = response.response?.retryCount ?: Int.MAX_VALUE
                // The pending reply is posted as success before polling starts, so observers must
                // check its status to tell it from a final success.
                paymentStatusResult.setValue(Resource.factory.success(response))
                scheduleStatusPoll(orderID, status, paymentHash, retryLimit, pollInterval)
            }
            else -> paymentStatusResult.setValue(Resource.factory.error())
        }
        // Runs after every branch, terminal ones included.
        pollAttempts++
    }

    private fun scheduleStatusPoll(orderID: String, status: String, paymentHash: String?, retries: Int, interval: Int) {
        // Once the owner is destroyed nothing is scheduled and no result is posted, so the poll
        // chain simply stops.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        // retries is the number of polls still allowed. With retryCount 2 the chain polls with 2,
        // then 1, and if the second poll is still pending the call with 0 clears the timer and
        // posts an error. With retryCount 0 an error follows right after the pending success.
        if (retries > 0) {
            timerTask = createPollTask(orderID, status, paymentHash, retries, interval)
            if (timer == null) timer = Timer()
            // The interval is in seconds: 3 becomes a one-shot 3000 ms delay. Each TimerTask runs
            // once, and the next poll is scheduled from its reply.
            timer?.schedule(timerTask, (interval * 1000).toLong())
        } else {
            clearTimer()
            paymentStatusResult.setValue(Resource.factory.error())
        }
    }

    /**
     * attemptsLeft and defaultInterval are captured per task. The retry limit comes only from the
     * first pending reply, since retryCount in poll replies is never read.
     */
    private fun createPollTask(orderID: String, status: String, paymentHash: String?,
        attemptsLeft: Int, defaultInterval: Int): TimerTask {
        return object : TimerTask() {
            /**
             * Runs on the Timer's thread and only enqueues the request.
             */
            override fun run() {
                api.fetchPaymentStatus(orderID, status, paymentHash).enqueue(object: ApiCallback<GoldPaymentStatusResponse?>() {
                    override fun onResponseImpl(call: Call<GoldPaymentStatusResponse?>, response: Response<GoldPaymentStatusResponse?>) {
                        response.body()?.let {
                            if (it.response?.status == "pending") {
                                // A reply without pollInterval reuses the interval this task was
                                // scheduled with.
                                val pollInterval = it.response?.pollInterval ?: defaultInterval
                                scheduleStatusPoll(orderID, status, paymentHash, attemptsLeft - 1, pollInterval)
                            } else {
                                // A non-pending reply goes through the common handler, which posts
                                // the final result and counts the attempt.
                                handleStatusResponse(orderID, status, paymentHash, it)
                            }
                        } ?: paymentStatusResult.setValue(Resource.factory.error())
                    }

                    // A network failure posts an error and schedules nothing, ending the poll
                    // chain.
                    override fun onFailureImpl(call: Call<GoldPaymentStatusResponse?>, t: Throwable) {
                        paymentStatusResult.setValue(Resource.factory.error())
                    }

                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
        timerTask = null
    }

    /**
     * Writes the body as success, or an error when the body is null or the call fails, into the
     * LiveData that fetchCart created for this call.
     */
    private class CartCallback(private val result: MutableLiveData<Resource<NitroRedCartData.NitroRedCartResponse?>>) : ApiCallback<NitroRedCartData.NitroRedCartResponse?>() {
        override fun onResponseImpl(call: Call<NitroRedCartData.NitroRedCartResponse?>, response: Response<NitroRedCartData.NitroRedCartResponse?>) {
            response.body()?.let {
                result.setValue(Resource.success(it))
            } ?: result.setValue(Resource.error())
        }

        override fun onFailureImpl(call: Call<NitroRedCartData.NitroRedCartResponse?>, t: Throwable) {
            result.setValue(Resource.error())
        }
    }

    companion object
}
