/*
 * Loads event search results page by page and publishes them as a LiveData Resource. Callers set
 * the filter and date range, then call refresh, which cancels any running request, clears the
 * result and starts a fetch. refetch starts another fetch that sends the current result's
 * callbackData. isLoading and pendingCall together stop a second fetch from starting while one is
 * running. Each response builds a new EventsResponse from the current data plus the returned data.
 */
package com.application.zomato.search.events.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.newRestaurant.viewholders.CtlViewHolder
import com.application.zomato.search.events.model.DateRange
import com.application.zomato.search.events.model.EventCtlArgs
import com.application.zomato.search.events.model.EventsResponse
import com.application.zomato.search.events.repository.api.EventApi
import com.application.zomato.search.events.repository.api.EventResponse
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response
import java.util.Date

class EventSearchRepository {
    private var isLoading = false
    private val result: MutableLiveData<Resource<EventsResponse>> = MutableLiveData<Resource<EventsResponse>>()
    private var filter: EventCtlArgs? = null
    private var pendingCall: Call<EventResponse>? = null
    /**
     * The range defaults to one starting now. setFilter and setDateSelection only store values and
     * return this for chaining, so a refresh is needed before they take effect.
     */
    private var dateSelection = DateRange(Date())
    fun getDateSelection() = dateSelection

    fun observeResult(owner: LifecycleOwner, observer: Observer<Resource<EventsResponse>>) {
        result.observe(owner, observer)
    }

    fun setFilter(data: EventCtlArgs) = apply {
        filter = data
    }

    fun setDateSelection(dateSelection: DateRange) = apply {
        this.dateSelection = dateSelection
    }

    fun refresh() {
        // isLoading is cleared by hand here because the cancelled call's callbacks return early
        // and would never reset it.
        pendingCall?.cancel()
        isLoading = false
        // resetResult uses setValue, so refresh must be called on the main thread.
        resetResult()
        fetchEvents()
    }

    /**
     * More pages exist only when the last data reports getHasMore() equal to 1. With no data this
     * is false.
     */
    fun isAvailable(): Boolean = resultData?.getHasMore() == 1

    fun refetch() {
        fetchEvents()
    }

    fun getStatus() = result.value?.status ?: Resource.Status.SUCCESS

    val resultData: EventsResponse?
        get() = result.value?.data
    private fun resetResult() {
        result.value = Resource.success(EventsResponse())
    }

    private fun postResult(resource: Resource<EventsResponse>) {
        result.postValue(resource)
    }

    private fun fetchEvents() {
        // A request that was created but not yet executed is still pending
        val call = pendingCall
        if (call != null && !call.isExecuted) {
            return
        }

        if (isLoading) {
            return
        }

        isLoading = true

        // The loading state carries the current data, so events already loaded are kept while the
        // next page loads.
        postResult(Resource.loading(resultData))
        resultData?.getEvents()?.size

        val eventApi = RetrofitServiceFactory.create(EventApi::class.java)

        // Dates are sent as Unix seconds (milliseconds divided by 1000). A range with no end date
        // sends the start date twice; for example, a start of 1,700,000,000,000 ms sends
        // 1,700,000,000 for both.
        val api = eventApi.fetchEvents(LocationKit.getCityId(),
                dateSelection.startDate.time / 1000,
                (dateSelection.endDate ?: dateSelection.startDate).time / 1000,
                filter?.ctlId,
                LocationKit.getEntityId().toString(),
                LocationKit.getEntityType(),
                resultData?.callbackData?.toString(),
                LocationKit.getEntityLat(),
                LocationKit.getEntityLng(),
                buildHeaders()
        )
        pendingCall = api
        api.enqueue(object : ApiCallback<EventResponse>() {
            override fun onResponseImpl(call: Call<EventResponse>, response: Response<EventResponse>?) {
                // A cancelled call returns before it touches isLoading or the result, so a request
                // dropped by refresh cannot overwrite the new state.
                if (call.isCanceled) return
                isLoading = false
                response?.takeIf { it.isSuccessful }?.let {
                    postResult(Resource.success(EventsResponse(resultData, it.body()?.data)))
                    trackAds(it.body()?.data)
                } ?: run {
                    // Non-successful and null responses post an error with an empty message, and
                    // the current data is kept.
                    postResult(Resource.error("", resultData))
                }
            }

            override fun onFailureImpl(call: Call<EventResponse>, throwable: Throwable) {
                if (call.isCanceled) return
                isLoading = false
                postResult(Resource.error("", resultData))

            }


        })

    }

    private fun buildHeaders(): MutableMap<String, String> {
        val headers = NetworkUtils.getVersionMap()
        // These entries reach the server as extra query parameters, because EventApi takes this
        // map through @QueryMap.
        CtlViewHolder.ctlItemWidth.let { width ->
            CtlViewHolder.ctlItemHeight.let { height ->
                headers["ctl_width"] = width.toString()
                headers["ctl_height"] = height.toString()
            }
        }
        return headers
    }

    private fun trackAds(data: EventsResponse?) {
        // Only events from the page just returned are reported, not events from earlier pages.
        data?.getEvents()?.forEach {
            AnalyticsTracker.trackJadServe(it.adsMetaDeta)
        }
    }
}
