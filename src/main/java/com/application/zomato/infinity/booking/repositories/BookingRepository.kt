/*
 * Fetches a booking for a restaurant and slot through the Retrofit service and publishes the
 * result on one LiveData. Every requestBooking call returns that same LiveData, so observers see
 * each later result on it.
 */
package com.application.zomato.infinity.booking.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.booking.models.InfinityBookingResponse
import com.application.zomato.infinity.misc.InfinityServices
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class BookingRepository {

    private val service = RetrofitServiceFactory.createRetrofitService(InfinityServices::class.java)
    /**
     * Holds the request in flight so the next requestBooking can cancel it. It is replaced on
     * every call.
     */
    private var currentCall: Call<InfinityBookingResponse>? = null
    /**
     * Created once and reused, so an observer attached to an earlier return value also gets later
     * results.
     */
    private val resultLiveData: MutableLiveData<InfinityBookingResponse> = MutableLiveData()

    fun requestBooking(resID:String, slot:String?, isNewResId:Boolean?):LiveData<InfinityBookingResponse>{
        // Only the latest request may deliver its result
        currentCall?.cancel()
        val bookingApiCall = service.getBooking(resID, slot, isNewResId)
        currentCall = bookingApiCall
        // If getBooking returns null, nothing is enqueued and the LiveData keeps its last value.
        bookingApiCall?.enqueue(object: ApiCallback<InfinityBookingResponse>(){
            override fun onResponseImpl(
                call: Call<InfinityBookingResponse>?,
                response: Response<InfinityBookingResponse>?
            ) {
                // A null response or body posts nothing, leaving the previous value in place.
                response?.body()?.let {
                    resultLiveData.value = it
                }
            }

            override fun onFailureImpl(call: Call<InfinityBookingResponse>?, t: Throwable?) {
                // Comparing with false also skips a null call. A call canceled by a newer request
                // posts nothing, while any other failure sets the value to null.
                if(false == call?.isCanceled){
                    resultLiveData.value = null
                }
            }

        })
        return resultLiveData
    }

}
