/*
 * Sends a card's CVV through WinecellarService and publishes the outcome as a Resource in
 * LiveData, which the view model maps into screen state. Each recache call writes to the same
 * LiveData, so observers see only the latest attempt.
 */
package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payments.zomato.network.ApiCallback
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.request.CardRecacheRequest
import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WinecellarService
import retrofit2.Call
import retrofit2.Response

internal class CardRecacheRepository(private val service: WinecellarService) {
    private val mutableResult = MutableLiveData<Resource<CardRecacheResponse>>()

    val result: LiveData<Resource<CardRecacheResponse>>
        get() = mutableResult

    fun recache(request: CardRecacheRequest) {
        mutableResult.value = Resource.success()
        // The card token goes into the endpoint path, and the CVV is passed separately to
        // validateCard.
        val url = "https://cardvault.example/v1/cards/recache/${request.cardToken}"
        val call = service.validateCard(url, request.cardCVV)
        call.enqueue(object : ApiCallback<CardRecacheResponse>() {
            override fun onResponse(
                call: Call<CardRecacheResponse>,
                response: Response<CardRecacheResponse>
            ) {
                val result = response.body()
                // A non-2xx status or an empty body is routed to onFailure with a null throwable,
                // so both cases end in the same error Resource.
                if (response.isSuccessful && result != null)
                    mutableResult.value = Resource.success(result)
                else onFailure(call, null)
            }

            override fun onFailure(call: Call<CardRecacheResponse>, t: Throwable?) {
                // LiveData.value must be set on the main thread, and on Android Retrofit's enqueue
                // delivers its callbacks there.
                mutableResult.value = Resource.error()
            }
        })
    }
}
