/*
 * Loads one restaurant's deals page through DealsApi into result and runs the deal unlock flow on
 * top of it. unlockDeal snapshots the current tabs, posts a placeholder page and sends the redeem
 * form. On success it refreshes the page with redeemed=1. On failure it posts a message to
 * errorMessage and then either restores the snapshot or reloads the whole page. The loading flag
 * is shared: fetchDeals sets it, both page callbacks clear it, and finishLoading reads it. Each
 * call field holds at most one request, which is cancelled before it is replaced and by
 * cancelRequests.
 */
package com.application.zomato.deals.dealsListing.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.deals.DealsApi
import com.application.zomato.deals.dealsCart.data.UnlockDealResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response

/**
 * Loads a restaurant's deals page into result and runs the unlock flow, posting errors and unlock
 * success as one-shot events.
 */
class DealsListingRepository(private val restaurantId: Int) {

    /**
     * Holds loading, success or error. The unlock flow also posts placeholder pages and restored
     * pages here as successes, so observers cannot tell those apart from fetched pages by status.
     */
    val result = MutableLiveData<Resource<DealsPageResponse>>()
    private val service = RetrofitServiceFactory.createService(DealsApi::class.java)
    private var dealsListCall: Call<DealsPageResponse>? = null
    private var unlockCall: Call<UnlockDealResponse>? = null
    /**
     * Snapshot of the tabs taken by unlockDeal. It is empty when the page had no data or no tabs,
     * and a failed unlock then falls back to a full reload.
     */
    private var cachedSections: MutableList<DealsSectionGroup>? = null
    val errorMessage = SingleLiveEvent<String>()
    val unlockSuccess = SingleLiveEvent<Void>()

    /**
     * Set to true when fetchDeals starts, and back to false when a page callback runs.
     * finishLoading acts only while it is true.
     */
    private var loading = false

    /**
     * Posts a loading state before fetching, so observers see a spinner; refresh skips this and
     * keeps the current page on screen.
     */
    fun load(params: HashMap<String, String>? = null) {
        result.postValue(Resource.loading<DealsPageResponse>())
        fetchDeals(params)
    }

    /**
     * No loading state is posted, so observers keep the current page until the response arrives.
     */
    fun refresh(params: HashMap<String, String>?) {
        fetchDeals(copyParams(params))
    }

    /**
     * Only one page request is live at a time: any earlier call is cancelled first, so a late
     * response cannot overwrite a newer one.
     */
    private fun fetchDeals(params: Map<String, String>?) {
        loading = true
        dealsListCall?.also {
            it.cancel()
        }
        dealsListCall = null
        // If the service returns null, nothing is enqueued and dealsListCall stays null.
        dealsListCall = service.getRestaurantDeals(restaurantId, copyParams(params))?.also {
            it.enqueue(object : ApiCallback<DealsPageResponse>() {
                override fun onResponseImpl(call: Call<DealsPageResponse>?, response: Response<DealsPageResponse>?) {
                    loading = false
                    // A response without a body posts an error, so result does not stay at loading.
                    response?.body()?.also { response ->
                        result.postValue(Resource.success(response))
                    } ?: result.postValue(Resource.error())
                }

                override fun onFailureImpl(call: Call<DealsPageResponse>?, t: Throwable?) {
                    loading = false
                    // A cancelled call is expected after a newer fetch or cancelRequests, so it
                    // must not post an error.
                    if (call?.isCanceled == true) {
                        dealsListCall = null
                        return
                    }
                    result.postValue(Resource.error())
                }
            })
        }
    }

    /**
     * Copies the current tabs before updateLoadingState replaces them with a placeholder, so a
     * failed unlock can put them back.
     */
    fun unlockDeal(restaurantId: Int, dealId: String, enableLoading: Boolean) {
        // A new list is made on every unlock, so an earlier snapshot is never mixed in. It holds
        // the same group objects, not copies of them.
        cachedSections = ArrayList()
        result.value?.data?.let {
            if (it.tabs != null) {
                for (group in it.tabs!!) {
                    cachedSections?.add(group)
                }
            }
        }
        updateLoadingState(enableLoading)
        requestUnlock(restaurantId, dealId)
    }

    private fun requestUnlock(restaurantId: Int, dealId: String) {
        // Sent as multipart form fields res_id and deal_id. The restaurantId used here is this
        // method's argument, not the one the repository was built with.
        val postData = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("res_id", restaurantId.toString())
                .addFormDataPart("deal_id", dealId).build()
        // A second unlock cancels the first one, whose failure callback then returns without
        // posting anything.
        unlockCall?.cancel()
        unlockCall = service.redeemDeal(postData)?.also {
            it.enqueue(object : ApiCallback<UnlockDealResponse>() {
                override fun onResponseImpl(call: Call<UnlockDealResponse>?, response: Response<UnlockDealResponse>?) {
                    // Only a body whose status is true counts as success; a missing body or false
                    // status goes to the error path with the server message if any.
                    if (response?.body()?.status == true) {
                        unlockSuccess.clear()
                        // The reload carries redeemed=1 and keeps the current page visible while
                        // it runs.
                        refresh(hashMapOf(Pair("redeemed", "1")))
                        // refresh has just set loading to true, so this posts a non-sticky
                        // placeholder (header and optional info, no tabs) that stays until the
                        // refreshed page arrives.
                        finishLoading()
                    } else {
                        handleUnlockError(response?.body()?.message)
                    }
                }

                override fun onFailureImpl(call: Call<UnlockDealResponse>?, t: Throwable?) {
                    if (call?.isCanceled == true) {
                        return
                    }
                    handleUnlockError(null)
                }
            })
        }
    }

    /**
     * Builds a page that keeps header and optional info but drops the tabs; sticky carries the
     * enableLoading flag to the view.
     */
    private fun updateLoadingState(enableLoading: Boolean) {
        // header and optionalInfo are copied only when there is current data. With no data the
        // placeholder is an empty DealsPageResponse with only expanded and sticky set.
        val data = DealsPageResponse()
        result.value?.data?.also {
            data.header = it.header
            data.optionalInfo = it.optionalInfo
        }
        data.tabs = null
        data.expanded = true
        data.sticky = enableLoading
        result.postValue(Resource.success(data))
    }

    private fun handleUnlockError(message: String?) {
        // The server's message is preferred; a null message falls back to the app's generic
        // unlock-failure string.
        errorMessage.postValue(message ?: ResourceUtils.getString(R.string.deal_unlock_fail_message))
        // With nothing cached to restore, the whole page is reloaded from scratch.
        if (cachedSections.isNullOrEmpty()) {
            load()
            // load sets loading to true before finishLoading checks it, so a non-sticky
            // placeholder is posted after the loading state.
            finishLoading()
        } else {
            // Restore the sections that were shown before the unlock attempt
            val data = DealsPageResponse(result.value?.data?.header, null, cachedSections, false)
            result.postValue(Resource.success(data))
        }
    }

    /**
     * Always returns a fresh map, empty for null or empty input, so callers' maps are never handed
     * to the request.
     */
    private fun copyParams(params: Map<String, String>?): HashMap<String, String> {
        val copiedParams: HashMap<String, String> = HashMap()
        if (params != null && params.size > 0) {
            for (entry in params.entries) {
                copiedParams[entry.key] = entry.value
            }
        }
        return copiedParams
    }

    fun finishLoading() {
        // Runs only while a page fetch is in flight, replacing the page with a non-sticky
        // placeholder.
        if (loading) updateLoadingState(false)
    }

    /**
     * Both cancelled calls return early in their failure callbacks, so result keeps its last value
     * and errorMessage stays silent.
     */
    fun cancelRequests() {
        dealsListCall?.cancel()
        unlockCall?.cancel()
    }
}
