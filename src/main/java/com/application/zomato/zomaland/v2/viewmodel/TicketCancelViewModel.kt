/*
 * Backs the ticket cancellation screen. It turns the optional cancel action into a list of cards
 * for a recycler view, and it sends the cancel request for that action's ticket. The screen reads
 * the list and overlay state through the getters and calls refreshItems to fill the list. It calls
 * cancelTicket to cancel, and the single LiveData that method returns moves from loading to
 * success or error. The overlay object and the pending call are kept between calls and reused.
 */
package com.application.zomato.zomaland.v2.viewmodel

import com.application.zomato.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.zomaland.network.ZomalandApi
import com.application.zomato.zomaland.v2.curator.TicketCurator
import com.application.zomato.zomaland.v2.data.TicketCancelActionData
import com.application.zomato.zomaland.v2.data.ZLFullTicketFooter
import com.application.zomato.zomaland.v2.data.ZLTicketCancelResponseData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Response

/**
 * cancelAction may be null; then buildItems returns an empty list and cancelTicket sends no
 * request.
 */
class TicketCancelViewModel(private val cancelAction: TicketCancelActionData? = null) : ViewModel() {
    /**
     * One overlay instance is mutated and posted again for every state change, so observers always
     * receive the same object in a new configuration.
     */
    private val overlay: NitroOverlayData = NitroOverlayData()
    private val apiService: ZomalandApi
    /**
     * Holds the most recent request so that a newer cancelTicket call can cancel it before sending
     * its own.
     */
    private var call: Call<ZLTicketCancelResponseData>? = null
    private val overlayState = MutableLiveData<NitroOverlayData>()
    private val items = MutableLiveData<List<UniversalRvData>>()
    /**
     * Shared by every cancelTicket call; the method returns this same LiveData each time rather
     * than a new one.
     */
    private val cancelResult = MutableLiveData<Resource<ZLTicketCancelResponseData>>()

    init {
        apiService = RetrofitServiceFactory.create(ZomalandApi::class.java)
    }

    fun getOverlayState(): MutableLiveData<NitroOverlayData> {
        return overlayState
    }

    fun getItems(): MutableLiveData<List<UniversalRvData>> {
        return items
    }

    /**
     * Posts the loading overlay, the built items and the hidden overlay in that order; postValue
     * delivers on the main thread later and keeps only the latest pending value, so an observer
     * may only see the final overlay state.
     */
    fun refreshItems() {
        showLoadingOverlay()
        items.postValue(buildItems())
        hideOverlay()
    }

    fun cancelTicket(): LiveData<Resource<ZLTicketCancelResponseData>> {
        // setValue is synchronous, so this must run on the main thread, and observers see loading
        // before any request starts.
        cancelResult.value = Resource.loading()
        val ticketId: Int? = if (cancelAction != null) cancelAction.ticketId else null
        // Cancelling the earlier request means only the newest one reports a result; the earlier
        // one ends in onFailureImpl, where the isCanceled check keeps it silent.
        if (call != null) {
            call!!.cancel()
        }

        // Without a ticket id no request is sent and cancelResult keeps the loading value set
        // above.
        if (ticketId != null) {
            call = apiService.cancelTicket(ticketId)
            call!!.enqueue(object : ApiCallback<ZLTicketCancelResponseData>() {
                override fun onResponseImpl(
                    call: Call<ZLTicketCancelResponseData>?,
                    response: Response<ZLTicketCancelResponseData>?
                ) {
                    // For a non-null body, status "success" gives success with the body, and any
                    // other status gives an error carrying the body's message; a null response or
                    // null body falls through to a plain error.
                    if (response != null) {
                        val data: ZLTicketCancelResponseData? = response.body()
                        if (data != null) {
                            if (data.status == "success") {
                                cancelResult.setValue(Resource.success(data))
                            } else {
                                cancelResult.setValue(Resource.error(data.message))
                            }
                            return
                        }
                    }
                    cancelResult.setValue(Resource.error())
                }

                override fun onFailureImpl(apiCall: Call<ZLTicketCancelResponseData>?, throwable: Throwable?) {
                    // A request cancelled on purpose is not reported as an error
                    if (apiCall?.isCanceled() != true) {
                        cancelResult.setValue(Resource.error())
                    }
                }
            })
        }
        return cancelResult
    }

    /**
     * Configures the shared overlay for loading before posting it, so the three setters must run
     * before postValue.
     */
    private fun showLoadingOverlay() {
        overlay.setOverlayType(2)
        overlay.setProgressBarType(1)
        overlay.setSizeType(1)
        overlayState.postValue(overlay)
    }

    private fun hideOverlay() {
        overlay.setOverlayType(0)
        overlayState.postValue(overlay)
    }

    /**
     * The list holds the ticket detail card if present, then the refund card followed by a grey
     * separator if present, then the footer items built from the two buttons, which are added even
     * when both details are missing.
     */
    private fun buildItems(): List<UniversalRvData> {
        if (cancelAction != null) {
            val result: MutableList<UniversalRvData> = ArrayList<UniversalRvData>()
            val ticketDetail = cancelAction.ticketDetail
            if (ticketDetail != null) {
                result.add(TicketCurator.buildTicketDetailCard(ticketDetail))
            }
            val refundDetail = cancelAction.refundDetail
            if (refundDetail != null) {
                result.add(TicketCurator.buildRefundCard(refundDetail))
                result.add(SeparatorItemData(R.color.sushi_grey_300))
            }

            // Footer with the left and right buttons
            result.addAll(TicketCurator.buildFooterItems(
                ZLFullTicketFooter(
                    cancelAction.buttonLeft,
                    cancelAction.buttonRight
                )
            ))

            return result
        }
        return emptyList()
    }
}
