/*
 * Fetches the bank list over the network and publishes loading, success or error states through
 * one LiveData that the view model observes.
 */
package payments.zomato.paymentkit.banksv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.RequestBody
import payments.zomato.network.ApiCallback
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banksv2.bankdetails.BanksData
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import retrofit2.Call
import retrofit2.Response

class BankOptionsRepository {

    private val mutableResult = MutableLiveData<Resource<ApiResponse2<BanksData>?>?>()
    val result: LiveData<Resource<ApiResponse2<BanksData>?>?>
        get() = mutableResult

    fun fetchBanks(request: RequestBody) {
        // Loading is posted before the call starts, so observers show progress until the callback
        // replaces it; setValue must run on the main thread.
        mutableResult.value = Resource.loading()

        PaymentsGlobalStore.globalService.getBanks(request).enqueue(object : ApiCallback<ApiResponse2<BanksData>>() {
            override fun onResponse(call: Call<ApiResponse2<BanksData>>, response: Response<ApiResponse2<BanksData>>) {
                // A successful status with an empty body counts as a failure and is routed to
                // onFailure with no throwable, so both paths emit the same error state.
                if (response.isSuccessful && response.body() != null) {
                    mutableResult.value = response.body()?.let { Resource.success(it) }
                } else {
                    onFailure(call, null)
                }
            }

            override fun onFailure(call: Call<ApiResponse2<BanksData>>?, t: Throwable?) {
                mutableResult.value = Resource.error()
            }
        })
    }
}
