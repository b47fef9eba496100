/*
 * Wraps the booking network calls in suspend functions that each run on the dispatcher returned by
 * the inherited getDispatcher and turn the raw result into a Resource. Add, cancel and modify
 * share one pattern: they pick a service name from the request's isMedioSupport flag and attach a
 * version map. They then call the matching BookingApi method and pass the nested booking payload
 * to the inherited fromBookingResponse, or build Resource.error from that payload's message.
 * Availability goes through the inherited fromRetrofitResponse instead, while history and config
 * wrap the body directly in Resource.success. Every method catches Exception, logs it and returns
 * null, so callers must handle a null result separately from an error Resource.
 */
package com.zomato.android.book.repository

import com.zomato.android.book.api.BookingApi
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.utils.CommonLib
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.Resource
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Extends BookingResponseMapper to reuse its dispatcher and response-conversion helpers, and holds
 * no mutable state of its own beyond the injected api service.
 */
class BookingRepository(private val bookingApiService: BookingApi) : BookingResponseMapper() {

    suspend fun addBooking(request: AddBookingRequest): Resource<AddBookingResponse?>? = withContext(getDispatcher()) {
        try {
            // A request with isMedioSupport true is sent with service "medio", and any other with
            // "zmezzo"; cancelBooking and modifyBooking make the same choice.
            val service = if (request.isMedioSupport) "medio" else "zmezzo"
            val versionMap =  CommonLib.getVersionMapWithUuid()

            // Nullable text fields are turned into empty strings by orEmpty, so the api receives
            // "" rather than null. Email, countryId, sourceId, selectedPrefs and the boolean flags
            // are passed as they are.
            val response = bookingApiService.addBooking(
                service,
                request.resId.orEmpty(),
                request.partySize.orEmpty(),
                request.time.orEmpty(),
                request.date.orEmpty(),
                request.notes.orEmpty(),
                request.isBirthday,
                request.isAnniversary,
                request.firstName.orEmpty(),
                request.lastName.orEmpty(),
                request.isoCode.orEmpty(),
                request.countryId,
                request.isFirstTime,
                request.sessionId.orEmpty(),
                request.reqParams.orEmpty(),
                request.email,
                request.phoneNumber.orEmpty(),
                request.dealKey.orEmpty(),
                request.mappingKey.orEmpty(),
                request.mappingValue.orEmpty(),
                request.sourceId,
                request.selectedPrefs,
                request.userId.orEmpty(),
                request.previousSearchId.orEmpty(),
                versionMap
            )

            // Both checks are needed because a successful status can still come with no body. The
            // nested addBookingResponse is cast to BookingBaseResponse so fromBookingResponse can
            // convert it, and the result is cast back to the typed Resource.
            if (response.isSuccessful && response.body() != null) {
                (response.body()?.addBookingResponse as BookingBaseResponse).fromBookingResponse() as Resource<AddBookingResponse?>
            } else {
                // Reached on a non-success status or an empty body; message and data are read from
                // the body when present, so with no body Resource.error receives null for both.
                ZLogger.log("Failed request !")
                Resource.error(response.body()?.addBookingResponse?.message, response.body()?.addBookingResponse)
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast in the success branch, ends here, and the
            // caller receives null rather than a Resource.
            ZLogger.log("Exception while addBooking ${e.message}")
            null
        }
    }

    suspend fun cancelBooking(request: CancelBookingRequest): Resource<CancelBookingResponse?>? = withContext(getDispatcher()) {
        try {
            val service = if (request.isMedioSupport) "medio" else "zmezzo"
            val versionMap =  CommonLib.getVersionMapWithUuid()
            // Only the order id, the cancellation reasons and the user id are sent; reasonIds and
            // reasonText become empty strings when null.
            val response = bookingApiService.cancelBooking(
                service,
                request.orderId.orEmpty(),
                request.reasonIds.orEmpty(),
                request.reasonText.orEmpty(),
                request.userId.orEmpty(),
                versionMap
            )

            // Same success test as addBooking, but reading cancelBookingResponse from the body.
            if (response.isSuccessful && response.body() != null) {
                (response.body()?.cancelBookingResponse as BookingBaseResponse).fromBookingResponse() as Resource<CancelBookingResponse?>
            } else {
                ZLogger.log("Failed request !")
                Resource.error(response.body()?.cancelBookingResponse?.message, response.body()?.cancelBookingResponse)
            }
        } catch (e: Exception) {
            ZLogger.log("Exception while cancelBooking ${e.message}")
            null
        }
    }

    suspend fun modifyBooking(request: ModifyBookingRequest): Resource<AddBookingResponse?>? = withContext(getDispatcher()) {
        try {
            val service = if (request.isMedioSupport) "medio" else "zmezzo"
            val versionMap = CommonLib.getVersionMapWithUuid()

            // Mirrors the addBooking argument list, with orderId added in front and without
            // previousSearchId.
            val response = bookingApiService.modifyBooking(
                service,
                request.orderId.orEmpty(),
                request.resId.orEmpty(),
                request.partySize.orEmpty(),
                request.time.orEmpty(),
                request.date.orEmpty(),
                request.notes.orEmpty(),
                request.isBirthday,
                request.isAnniversary,
                request.firstName.orEmpty(),
                request.lastName.orEmpty(),
                request.isoCode.orEmpty(),
                request.countryId,
                request.isFirstTime,
                request.sessionId.orEmpty(),
                request.reqParams.orEmpty(),
                request.email,
                request.phoneNumber.orEmpty(),
                request.dealKey.orEmpty(),
                request.mappingKey.orEmpty(),
                request.mappingValue.orEmpty(),
                request.sourceId,
                request.selectedPrefs,
                request.userId.orEmpty(),
                versionMap
            )

            // The modify call returns the same body shape as add, so its addBookingResponse field
            // is mapped the same way.
            if (response.isSuccessful && response.body() != null) {
                (response.body()?.addBookingResponse as BookingBaseResponse).fromBookingResponse() as Resource<AddBookingResponse?>
            } else {
                ZLogger.log("Failed request !")
                Resource.error(response.body()?.addBookingResponse?.message, response.body()?.addBookingResponse)
            }
        } catch (e: Exception) {
            ZLogger.log("Exception while modifyBooking ${e.message}")
            null
        }
    }

    suspend fun checkAvailability(request: CheckAvailabilityRequest): Resource<CheckAvailabilityResponse?>? = withContext(getDispatcher()) {
        try {
            // Unlike the other calls, slotSessionId through previousSearchId are passed as
            // nullable values. The whole Retrofit Response is cast and handed to
            // fromRetrofitResponse, which decides between success and error, so no status check
            // happens here.
            val versionMap = CommonLib.getVersionMapWithUuid()

            (bookingApiService.checkAvailability(
                request.resId.orEmpty(),
                request.partySize.orEmpty(),
                request.time.orEmpty(),
                request.date.orEmpty(),
                request.slotSessionId,
                request.mappingKey,
                request.mappingValue,
                request.reqParams,
                request.orderId,
                request.previousSearchId,
                versionMap
            ) as Response<BookingBaseResponse>).fromRetrofitResponse() as Resource<CheckAvailabilityResponse?>
        } catch (e: Exception) {
            // Exceptions from the api call or from either cast end here with a null result.
            ZLogger.log("Exception while checkAvailability ${e.message}")
            null
        }
    }

    suspend fun getBookingHistory(request: GetBookingHistoryRequest): Resource<BookingHistoryResponse?>? = withContext(getDispatcher()) {
        try {
            // Here the version map is derived from the request itself by getVersionMapFor, not
            // from getVersionMapWithUuid as in the other calls.
            val versionMap = CommonLib.getVersionMapFor(request)
            val response = bookingApiService.getBookingHistory(request.userId.orEmpty(), versionMap)
            if (response.isSuccessful && response.body() != null) {
                ZLogger.log("Response received successfully from API ! = $response.body()")
                // The body is returned as it is, with no mapping through the inherited helpers.
                Resource.success(response.body() as BookingHistoryResponse)
            } else {
                ZLogger.log("Response received with error !")
                // Called with no arguments, so unlike the booking calls, no server message or
                // payload is passed on to the caller.
                Resource.error()
            }
        } catch (e: Exception) {
            ZLogger.log("Exception while getBookingHistory ${e.message}")
            null
        }
    }

    /**
     * Takes resId directly instead of a request object and passes it unchanged, so an empty id
     * reaches the api as it is.
     */
    suspend fun getBookingConfig(resId: String): Resource<ConfigResponse?>? = withContext(getDispatcher()) {
        try {
            val versionMap = CommonLib.getVersionMapWithUuid()
            val response = bookingApiService.getBookingConfig(resId, versionMap)
            if (response.isSuccessful && response.body() != null) {
                ZLogger.log("Response received successfully from API ! = $response.body()")
                Resource.success(response.body() as ConfigResponse)
            } else {
                ZLogger.log("Response received with error !")
                // Same failure handling as getBookingHistory: an error Resource built with no
                // arguments.
                Resource.error()
            }
        } catch (e: Exception) {
            ZLogger.log("Exception while getBookingConfig ${e.message}")
            null
        }
    }
}
