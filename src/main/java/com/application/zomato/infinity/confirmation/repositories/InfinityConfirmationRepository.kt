/*
 * Wraps the confirmation API calls for one lifecycle owner: fetching a booking confirmation,
 * submitting a rating, cancelling the order and fetching an invoice, each publishing into a
 * LiveData the caller observes. fetchConfirmation records the order id that refreshConfirmation
 * and cancelOrder reuse, so it must run first. A successful confirmation sets the polling
 * interval, and schedulePolling arms a one-shot TimerTask that fetches again in polling mode and
 * so reschedules itself until the interval is not positive, a reply is not a success, or the owner
 * is destroyed.
 */
package com.application.zomato.infinity.confirmation.repositories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.application.zomato.infinity.confirmation.models.InfinityCancellationResponse
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationResponse
import com.application.zomato.infinity.confirmation.models.InfinityInvoiceResponse
import com.application.zomato.infinity.misc.InfinityApi
import com.application.zomato.infinity.rating.model.InfinityRatingResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

class InfinityConfirmationRepository(owner : LifecycleOwner) : LifecycleObserver {

    /**
     * Registering here means clearTimer runs on ON_DESTROY without the caller wiring it.
     */
    init {
        owner.lifecycle.addObserver(this)
    }

    private val api: InfinityApi = RetrofitServiceFactory.create(InfinityApi::class.java)
    private val ownerLifecycle: Lifecycle = owner.lifecycle

    private var pollingTimer: Timer? = null
    private var pollingTask: TimerTask? = null
    /**
     * Seconds between polls, taken from the last successful confirmation; -1 when that reply had
     * no interval.
     */
    private var refreshInterval: Int = 0

    val confirmation = MutableLiveData<InfinityConfirmationResponse>()

    val ratingResult = MutableLiveData<Resource<InfinityRatingResponse>>()

    val loadingState = SingleLiveEvent<Boolean>()
    private val invoiceResult = MutableLiveData<Resource<InfinityInvoiceResponse>>()
    private val cancellationResult = MutableLiveData<Resource<InfinityCancellationResponse>>()

    /**
     * Only a positive interval keeps polling alive; 0 or the -1 default makes schedulePolling
     * clear the timer.
     */
    val isPolling: Boolean get() = refreshInterval > 0
    private var currentOrderId = ""

    /**
     * Returns the shared ratingResult, so every call reports into the same LiveData. A "success"
     * status gives success, another status turns errorMessage into the error, and a missing body
     * or failure gives a bare error.
     */
    fun submitRating(orderID : String, rating: Int, reason: Int? = null): LiveData<Resource<InfinityRatingResponse>> {
        api.submitRating(orderID, rating, reason).enqueue(object : ApiCallback<InfinityRatingResponse>() {
            override fun onResponseImpl(call: Call<InfinityRatingResponse>, response: Response<InfinityRatingResponse>?) {
                response?.body()?.run {
                    if (status == "success") {
                        ratingResult.value = Resource.factory.success(this)
                    } else {
                        ratingResult.value = Resource.factory.error(errorMessage)
                    }
                } ?: run {
                    ratingResult.value = Resource.factory.error()
                }
            }

            override fun onFailureImpl(call: Call<InfinityRatingResponse>, t: Throwable) {
                ratingResult.value = Resource.factory.error()
            }
        })
        return ratingResult
    }

    fun refreshConfirmation() = fetchConfirmation(currentOrderId, false)

    fun fetchConfirmation(orderID: String, polling: Boolean = false): LiveData<InfinityConfirmationResponse> {
        currentOrderId = orderID
        api.fetchConfirmation(orderID).enqueue(object : ApiCallback<InfinityConfirmationResponse>() {
            override fun onResponseImpl(call: Call<InfinityConfirmationResponse>, response: Response<InfinityConfirmationResponse>?) {
                response?.body()?.run {
                    if ("success" == status) {
                        // For example, pollingInterval 5 sets 5 and the next poll runs 5000 ms
                        // later, while a null interval becomes -1 and stops polling.
                        refreshInterval = pollingInterval ?: -1

                        // This is scheduled before publishing, so a poll that changes nothing
                        // still arms the next one.
                        schedulePolling()

                        // First and manual fetches always publish. A poll that sees bookingState 2
                        // after 1 publishes and fires loadingState, but 1 after 1 publishes
                        // nothing.
                        if (!polling) {
                            confirmation.value = this

                        } else if (bookingState != confirmation.value?.bookingState) {
                            // While polling, publish only when the booking state has changed
                            confirmation.value = this
                            loadingState.value = true
                        }
                    } else {
                        // No new poll is armed on this path, so a non-success reply ends polling
                        // after publishing null.
                        confirmation.value = null
                    }
                } ?: run {
                    // A missing body clears the data on a direct fetch, but during polling it
                    // retries after the current interval without touching confirmation; network
                    // failures below follow the same rule.
                    if (!polling) {
                        confirmation.value = null
                    } else {
                        schedulePolling()
                    }
                }
            }

            override fun onFailureImpl(call: Call<InfinityConfirmationResponse>, t: Throwable) {
                if (!polling) {
                    confirmation.value = null
                } else {
                    schedulePolling()
                }
            }
        })
        return confirmation
    }

    fun schedulePolling() {
        // Once the owner is destroyed, a late reply cannot restart the timer.
        if (isPolling && ownerLifecycle.currentState != Lifecycle.State.DESTROYED) {
            // At most one poll stays pending, because the old task is cancelled before a new
            // one-shot task is scheduled.
            pollingTask?.cancel()
            pollingTask = object : TimerTask() {
                override fun run() {
                    fetchConfirmation(currentOrderId, true)
                }
            }
            // The Timer is reused across polls and rebuilt only after clearTimer nulls it, since a
            // cancelled java.util.Timer rejects new tasks.
            if (pollingTimer == null) {
                pollingTimer = Timer()
            }
            // The polling interval is given in seconds
            pollingTimer?.schedule(pollingTask, refreshInterval.toLong() * 1000)
        } else {
            clearTimer()
        }
    }

    /**
     * Runs on the owner's ON_DESTROY and whenever schedulePolling stops polling; cancel drops
     * pending tasks and purge removes them from the queue.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearTimer() {
        pollingTimer?.cancel()
        pollingTimer?.purge()
        pollingTimer = null
        pollingTask = null
    }

    fun cancelOrder(reason : Int): LiveData<Resource<InfinityCancellationResponse>> {
        // An empty success is published first so observers get a value at once; the reply then
        // overwrites it with data or an error.
        cancellationResult.value = Resource.factory.success()

        api.cancelOrder(currentOrderId,reason).enqueue(object : ApiCallback<InfinityCancellationResponse>(){
            override fun onResponseImpl(call: Call<InfinityCancellationResponse>, response: Response<InfinityCancellationResponse>?) {
            response?.body()?.run {
                if (status == "success") {
                    cancellationResult.value = Resource.factory.success(this)
                } else {
                    cancellationResult.value = Resource.factory.error(message)
                }
            } ?: run {
                cancellationResult.value = Resource.factory.error()
            }
            }

            override fun onFailureImpl(call: Call<InfinityCancellationResponse>, t: Throwable) {
                cancellationResult.value = Resource.factory.error()
            }

        })

        return cancellationResult
    }

    fun fetchInvoice(url : String) : LiveData<Resource<InfinityInvoiceResponse>> {
        // This follows the same pattern as cancelOrder, and url is handed straight to the API
        // call.
        invoiceResult.value = Resource.factory.success()

        api.fetchInvoice(url).enqueue(object : ApiCallback<InfinityInvoiceResponse>(){
            override fun onResponseImpl(call: Call<InfinityInvoiceResponse>, response: Response<InfinityInvoiceResponse>?) {
                response?.body()?.run {
                    if (status == "success") {
                        invoiceResult.value = Resource.factory.success(this)
                    } else {
                        invoiceResult.value = Resource.factory.error(message)
                    }
                } ?: run {
                    invoiceResult.value = Resource.factory.error()
                }
            }

            override fun onFailureImpl(call: Call<InfinityInvoiceResponse>, t: Throwable) {
                invoiceResult.value = Resource.factory.error()
            }

        })

        return invoiceResult
    }

}
