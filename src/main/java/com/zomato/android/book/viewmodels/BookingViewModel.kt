/*
 * Exposes table-booking operations to the UI as LiveData holding a Resource. Each operation first
 * sets a loading Resource on its LiveData, then launches a coroutine in viewModelScope that asks
 * BookingRepository for the result and stores it. Add, modify and cancel stamp the uid stored in
 * BookPreferences onto the request and publish request and/or response events on the shared
 * DataChangeObservable. Availability checks are routed by call type to one of six LiveData and
 * cached per date in BookPreferences. The tracking methods only log JumboTracker events and touch
 * no state.
 */
package com.zomato.android.book.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.repository.BookingRepository
import com.zomato.android.book.utils.BookPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.android.snippets.network.observable.NetworkRequestEvent
import com.zomato.ui.android.snippets.network.observable.NetworkResponseEvent
import com.zomato.ui.android.snippets.network.observable.DataChangeObservable
import kotlinx.coroutines.launch

/**
 * Each operation's pending or finished state lives only in the LiveData fields, so a screen
 * observes the field before calling the matching method.
 */
class BookingViewModel(bookingRepository: BookingRepository) : ViewModel() {
    private val repository = bookingRepository

    /**
     * Both addBooking and modifyBooking write here, so an observer cannot tell from this field
     * alone which call produced a value.
     */
    val addBookingResult: MutableLiveData<Resource<AddBookingResponse?>> =
        MutableLiveData<Resource<AddBookingResponse?>>()

    val cancelBookingResult: MutableLiveData<Resource<CancelBookingResponse?>> =
        MutableLiveData<Resource<CancelBookingResponse?>>()

    /**
     * Each of the six availability fields matches one CheckAvailabilityCallType, so requests of
     * different types can be in flight without overwriting each other's results.
     */
    val sessionAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val dateAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val dateSlotsAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val partyAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val timeAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val timeSlotsAvailability: MutableLiveData<Resource<CheckAvailabilityResponse?>> =
        MutableLiveData<Resource<CheckAvailabilityResponse?>>()

    val bookingHistory: MutableLiveData<Resource<BookingHistoryResponse?>> =
        MutableLiveData<Resource<BookingHistoryResponse?>>()

    val bookingConfig: MutableLiveData<Resource<ConfigResponse?>> =
        MutableLiveData<Resource<ConfigResponse?>>()

    fun addBooking(addBookingRequest: AddBookingRequest) {
        // A missing uid falls back to 0, so userId becomes "0" and the later toInt() calls still
        // parse.
        addBookingRequest.userId = BookPreferences.getInt("uid", 0).toString()
        addBookingResult.value = Resource.loading()

        // The request event goes out before the coroutine starts, so subscribers see it before any
        // response. The same 9001 tag is used on the matching response event below.
        DataChangeObservable.getInstance().publish(
            NetworkRequestEvent(
                9001,
                addBookingRequest.userId.toInt(),
                addBookingRequest.sourceId.toString(),
                addBookingRequest
            )
        )
        // viewModelScope runs on the main dispatcher by default, which is why setting value
        // directly is allowed here.
        viewModelScope.launch {
            addBookingResult.value = repository.addBooking(addBookingRequest)
            // The payload is read back from the LiveData just assigned, so it is the repository's
            // data, or null if the Resource has no data.
            DataChangeObservable.getInstance().publish(
                NetworkResponseEvent(
                    9001,
                    addBookingRequest.userId.toInt(),
                    -1,
                    addBookingResult.value?.data,
                    -1,
                    true,
                    addBookingRequest.sourceId.toString()
                )
            )
        }
    }

    fun cancelBooking(cancelBookingRequest: CancelBookingRequest) {
        // Cancel publishes no request event, only the 9004 response after the repository returns.
        cancelBookingRequest.userId = BookPreferences.getInt("uid", 0).toString()
        cancelBookingResult.value = Resource.loading()
        viewModelScope.launch {
            cancelBookingResult.value = repository.cancelBooking(cancelBookingRequest)
            DataChangeObservable.getInstance().publish(
                NetworkResponseEvent(
                    9004,
                    cancelBookingRequest.userId.toInt(),
                    -1,
                    cancelBookingResult.value?.data,
                    -1,
                    true,
                    ""
                )
            )
        }
    }

    fun modifyBooking(modifyBookingRequest: ModifyBookingRequest) {
        modifyBookingRequest.userId = BookPreferences.getInt("uid", 0).toString()
        // This loading state goes to addBookingResult, the same field addBooking uses.
        addBookingResult.value = Resource.loading()

        // Unlike addBooking, the source passed here is an empty string rather than the request's
        // sourceId.
        DataChangeObservable.getInstance().publish(
            NetworkRequestEvent(
                9002,
                modifyBookingRequest.userId.toInt(),
                "",
                modifyBookingRequest
            )
        )
        viewModelScope.launch {
            addBookingResult.value = repository.modifyBooking(modifyBookingRequest)
            DataChangeObservable.getInstance().publish(
                NetworkResponseEvent(
                    9002,
                    modifyBookingRequest.userId.toInt(),
                    -1,
                    addBookingResult.value?.data,
                    -1,
                    true,
                    ""
                )
            )
        }
    }

    fun checkAvailability(checkAvailabilityRequest: CheckAvailabilityRequest) {
        // The loading state is set synchronously, before the coroutine, so observers see loading
        // ahead of the result. A call type outside the six listed sets nothing.
        when (checkAvailabilityRequest.checkAvailabilityCallType) {
            CheckAvailabilityCallType.SESSION -> sessionAvailability.value =
                Resource.loading()

            CheckAvailabilityCallType.DATE -> dateAvailability.value =
                Resource.loading()

            CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailability.value =
                Resource.loading()

            CheckAvailabilityCallType.PARTY -> partyAvailability.value =
                Resource.loading()

            CheckAvailabilityCallType.TIME -> timeAvailability.value =
                Resource.loading()

            CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailability.value =
                Resource.loading()

            else -> {
            }
        }
        // This coroutine runs on the repository's dispatcher rather than the default one. That is
        // why the results below use postValue, which may be called from any thread.
        viewModelScope.launch(repository.getDispatcher()) {
            val response = repository.checkAvailability(checkAvailabilityRequest)
            // For a call type outside the six listed, the response is not published to any field,
            // but the date cache below is still written.
            when (checkAvailabilityRequest.checkAvailabilityCallType) {
                CheckAvailabilityCallType.SESSION -> sessionAvailability.postValue(response)
                CheckAvailabilityCallType.DATE -> dateAvailability.postValue(response)
                CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailability.postValue(response)
                CheckAvailabilityCallType.PARTY -> partyAvailability.postValue(response)
                CheckAvailabilityCallType.TIME -> timeAvailability.postValue(response)
                CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailability.postValue(response)
                else -> {
                }
            }
            // Cache the response per date and keep a comma-separated list of the cached keys
            checkAvailabilityRequest.date?.takeIf { it.isNotEmpty() }?.let {
                // For a request date "X" the key is "date_X", and the serialized response data is
                // stored under it.
                val key = "date_${checkAvailabilityRequest.date}"
                BookPreferences.setString(key, ResponseParser.toJson(response?.data))
                // The "dates" entry collects keys separated by commas. With "" stored it becomes
                // "date_X"; a later date "Y" makes it "date_X,date_Y". Keys are appended without
                // checking whether they are already present.
                val dates = BookPreferences.getString("dates", "")
                if (dates.isEmpty()) {
                    BookPreferences.setString("dates", key)
                } else {
                    BookPreferences.setString("dates", "$dates,$key")
                }
            }
        }
    }

    fun getBookingHistory(getBookingHistoryRequest: GetBookingHistoryRequest) {
        // As with the booking calls, the uid from BookPreferences overrides any userId the caller
        // set, with "0" when none is stored.
        getBookingHistoryRequest.userId = BookPreferences.getInt("uid", 0).toString()
        bookingHistory.value = Resource.loading()
        viewModelScope.launch {
            bookingHistory.value = repository.getBookingHistory(getBookingHistoryRequest)
        }
    }

    /**
     * resId is passed straight to the repository. No uid is added and no DataChangeObservable
     * event is published for this call.
     */
    fun getBookingConfig(resId: String) {
        bookingConfig.value = Resource.loading()
        viewModelScope.launch {
            bookingConfig.value = repository.getBookingConfig(resId)
        }
    }

    /**
     * Only logs an analytics event. Action and label come from the request's orderId and resId,
     * and the value is "MEDIO" or "MEZZO" depending on isMedioSupport.
     */
    fun trackCancelBookingSuccess(cancelBookingRequest: CancelBookingRequest) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("tableRes")
                .setCategory("cancelBookingSuccess")
                .setAction(cancelBookingRequest.orderId)
                .setLabel(cancelBookingRequest.resId)
                .setValue(if (cancelBookingRequest.isMedioSupport) "MEDIO" else "MEZZO")
                .setExtra("cancelBookingSuccess")
                .setSource("cancelBooking")
                .build()
        )
    }

    /**
     * Mirrors trackCancelBookingSuccess, differing only in the category and extra strings.
     */
    fun trackCancelBookingFailure(cancelBookingRequest: CancelBookingRequest) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("tableRes")
                .setCategory("cancelBookingFailed")
                .setAction(cancelBookingRequest.orderId)
                .setLabel(cancelBookingRequest.resId)
                .setValue(if (cancelBookingRequest.isMedioSupport) "MEDIO" else "MEZZO")
                .setExtra("cancelBookingFailed")
                .setSource("cancelBooking")
                .build()
        )
    }

    /**
     * Takes raw fields instead of a request object. The extra and source strings distinguish this
     * event from the success variant below.
     */
    fun trackModifyBookingFailure(orderId: String, resId: String, isMedioSupport: Boolean) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("tableRes")
                .setCategory("modifyBooking")
                .setAction(orderId)
                .setLabel(resId)
                .setValue(if (isMedioSupport) "MEDIO" else "MEZZO")
                .setExtra("JumboModifyBookingFailed")
                .setSource("bookATableClicked")
                .build()
        )
    }

    /**
     * Shares the "modifyBooking" category with the failure event. Only extra and source differ, so
     * analytics must use those to tell success from failure.
     */
    fun trackModifyBookingSuccess(orderId: String, resId: String, isMedioSupport: Boolean) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("tableRes")
                .setCategory("modifyBooking")
                .setAction(orderId)
                .setLabel(resId)
                .setValue(if (isMedioSupport) "MEDIO" else "MEZZO")
                .setExtra("JumboModifyBookingSuccess")
                .setSource("bookATableModifyClicked")
                .build()
        )
    }
}
