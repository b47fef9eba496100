/*
 * Sends wallet top-up requests to the payments service and reports the results through LiveData.
 * requestRecharge opens a recharge order and completeRecharge finishes one. Both enqueue
 * asynchronous calls whose callbacks publish an order id, a completion flag, a server message or a
 * generic failure flag. The view model observes these four streams; the repository keeps the
 * mutable holders private and exposes only read-only views.
 */
package payments.zomato.paymentkit.topupwallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.topupwallet.models.RechargeResponse.RechargeResponseContainer
import retrofit2.Call
import retrofit2.Response

class TopUpRepository {
    private val rechargeOrderId = MutableLiveData<String>()
    val rechargeOrderIdData: LiveData<String>
        get() = rechargeOrderId

    private val requestFailed = MutableLiveData<Boolean>()
    val requestFailedData: LiveData<Boolean>
        get() = requestFailed

    private val rechargeComplete = MutableLiveData<Boolean>()
    val rechargeCompleteData: LiveData<Boolean>
        get() = rechargeComplete

    private val errorMessage = MutableLiveData<String>()
    val errorMessageData: LiveData<String>
        get() = errorMessage

    /**
     * The caller fills the form builder; it is built here just before the call is enqueued.
     */
    fun requestRecharge(rechargeIDRequest: FormBody.Builder) {
        val body = rechargeIDRequest.build()
        PaymentsGlobalStore.globalService.initiateRechargeOrder(body)
            .enqueue(object : ApiCallback<RechargeResponseContainer>() {
                override fun onResponse(
                    call: Call<RechargeResponseContainer>,
                    response: Response<RechargeResponseContainer>
                ) {
                    // A response with a non-2xx code or a body without the nested response is
                    // routed to onFailure, so observers see it the same way as a network error.
                    if (response.isSuccessful && response.body()?.response != null) {
                        // A missing status returns early and publishes nothing. A status other
                        // than "success" or "failed" also publishes nothing, so observers hear no
                        // result at all.
                        when (response.body()?.response?.status ?: return) {
                            "success" -> rechargeOrderId.value = response.body()?.response?.rechargeOrderId
                            "failed" -> errorMessage.value = response.body()?.response?.message
                        }
                    } else {
                        // No exception exists here, so null is passed; onFailure ignores the
                        // throwable anyway.
                        onFailure(call, null)
                    }
                }

                override fun onFailure(call: Call<RechargeResponseContainer>?, t: Throwable?) {
                    // Uses setValue, so this relies on the callback running on the main thread.
                    // Setting true again still notifies observers on each failure.
                    requestFailed.value = true
                }

            })
    }

    fun completeRecharge(completeRechargeRequest: FormBody.Builder) {
        val body = completeRechargeRequest.build()
        PaymentsGlobalStore.globalService.completeRechargeOrder(body)
            .enqueue(object : ApiCallback<GsonGenericResponseContainer>() {
                override fun onResponse(
                    call: Call<GsonGenericResponseContainer>,
                    response: Response<GsonGenericResponseContainer>
                ) {
                    if (response.isSuccessful && response.body()?.responseContainer != null) {
                        // Same status handling as requestRecharge, but on "success" only the flag
                        // is set and any message is dropped.
                        when (response.body()?.responseContainer?.status ?: return) {
                            "success" -> rechargeComplete.value = true
                            "failed" -> errorMessage.value = response.body()?.responseContainer?.message
                        }

                    } else {
                        onFailure(call, null)
                    }
                }

                override fun onFailure(call: Call<GsonGenericResponseContainer>?, t: Throwable?) {
                    requestFailed.value = true
                }

            })
    }
}
