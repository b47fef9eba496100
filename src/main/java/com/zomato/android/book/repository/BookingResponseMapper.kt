/*
 * Turns booking API replies into Resource success or error values and logs which case occurred.
 * One extension works on a parsed BookingBaseResponse, the other on a Retrofit Response whose body
 * may be null. Both extensions are class members, so callers need a mapper instance in scope to
 * use them.
 */
package com.zomato.android.book.repository

import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

open class BookingResponseMapper {

    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * On failure, the whole response is kept as error data alongside its message.
     */
    fun BookingBaseResponse.fromBookingResponse(): Resource<BookingBaseResponse> =
            if (isSuccess){
                ZLogger.log("Response received successfully from API ! = $this")
                Resource.success(this)
            }
            else{
                ZLogger.log("Response received with error !")
                Resource.error(msg = message, data = this)
            }

    /**
     * The HTTP status code is not checked; only the body's isSuccess decides. A null body fails
     * the `== true` check and yields an error whose msg and data are both null.
     */
    fun Response<BookingBaseResponse>.fromRetrofitResponse(): Resource<BookingBaseResponse?> =

            body().let { bookingResponse ->
                if (bookingResponse?.isSuccess == true){
                    ZLogger.log("Response received successfully from API ! = $bookingResponse")
                    Resource.success(bookingResponse)
                }
                else{
                    ZLogger.log("Response received with error !")
                    Resource.error(msg = bookingResponse?.message, data = bookingResponse)
                }
            }

}
