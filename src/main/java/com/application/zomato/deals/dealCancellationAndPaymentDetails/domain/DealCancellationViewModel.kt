/*
 * Drives a deal cancellation bottom sheet. It turns the sheet data into a title, a list of
 * selectable reasons and a button, then sends the chosen reason to the cancel endpoint. The view
 * calls populate, forwards taps to onReasonSelected and calls submitCancellation on confirm. One
 * shared overlay object is changed and reposted to show or hide the loader. A true status emits
 * invoiceSentEvent. Any other outcome, except a cancelled call, repopulates the sheet and emits a
 * one-shot error message.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.deals.DealsApi
import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.application.zomato.deals.dealsListing.data.DealCancellationBottomSheetData
import com.application.zomato.deals.dealsListing.data.DealStatusResponse
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM.Companion.ItemData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DealCancellationViewModel(
    private val bottomSheetData: DealCancellationBottomSheetData? = null
) : ViewModel() {

    val overlayLiveData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    val titleLiveData: MutableLiveData<ZTextData> = MutableLiveData()
    val itemsLiveData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val buttonLiveData: MutableLiveData<ButtonData?> = MutableLiveData()
    val errorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Fires once when cancellation succeeds, carrying the postbackParams map from the reply.
     */
    val invoiceSentEvent: SingleLiveEvent<HashMap<String, String>> = SingleLiveEvent()

    private var cancelCall: Call<DealStatusResponse>? = null
    /**
     * The last tapped reason, kept so that populate can rebuild the list with that reason still
     * selected.
     */
    private var selectedReason: ItemData? = null
    private val overlayData = NitroOverlayData()
    private val dealsApi = RetrofitServiceFactory.createService(DealsApi::class.java)

    /**
     * With no sheet data the loader stays shown and nothing else is posted. It is also called
     * again after a failed cancel, which clears the loader.
     */
    fun populate() {
        showLoader()
        bottomSheetData?.let {
            titleLiveData.postValue(ZTextData.create(26, it.title))
            itemsLiveData.postValue(buildReasonItems(selectedReason))
            buttonLiveData.postValue(it.button)
            hideLoader()
        }
    }

    fun submitCancellation() {
        bottomSheetData?.let { safeData ->
            // Code of the last selected reason, -1 when none is selected
            val selectedReasonCode: Int = itemsLiveData.value?.fold(-1) { acc, item ->
                if ((item as? ItemData)?.selected == true) {
                    item.id
                } else {
                    acc
                }
            } ?: -1

            showLoader()

            // The deal id comes from the button's click action and is empty when that action is
            // not DealNextPageActionData.
            val dealId = (safeData.button?.clickAction?.actionData as? DealNextPageActionData)?.dealId.orEmpty()

            val payload = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("cancel_code", selectedReasonCode.toString())
                .addFormDataPart("deal_id", dealId)
                .addFormDataPart("res_id", safeData.resId.toString())
                .build()

            cancelCall?.cancel()

            cancelCall = dealsApi.cancelDeal(payload)
            cancelCall?.enqueue(object : Callback<DealStatusResponse> {
                override fun onFailure(call: Call<DealStatusResponse>, t: Throwable) {
                    // A cancelled call was superseded by a newer submit, so it must not reset the
                    // sheet or show an error.
                    if (call.isCanceled) {
                        return
                    }

                    populate()
                    showError()
                }

                override fun onResponse(call: Call<DealStatusResponse>, response: Response<DealStatusResponse>) {
                    if (response.isSuccessful) {
                        // Success needs both an HTTP success code and a status of true; a false
                        // status or a missing body falls through to the error path.
                        when (response.body()?.status) {
                            true -> {
                                invoiceSentEvent.postValue(response.body()?.postbackParams)
                                return
                            }

                            else -> {}
                        }

                        populate()
                        showError()

                        return
                    }

                    populate()
                    showError()
                }
            })
        }
    }

    fun onReasonSelected(clickedReasonData: ItemData) {
        selectedReason = clickedReasonData
        itemsLiveData.postValue(buildReasonItems(clickedReasonData))
    }

    /**
     * Marks each reason whose code equals the given item's id; if none matches, the first reason
     * is marked instead. For example, with codes 3, 7 and 9 and a selection of id 7, only the
     * second item is selected, while with id 5 the first is. A null code becomes id 0, and with no
     * sheet data the list is empty.
     */
    private fun buildReasonItems(selectedReason: ItemData?): List<UniversalRvData> {
        bottomSheetData?.let {
            var isAnyReasonSelected = false

            return it.reasons.map { reason ->

                if (selectedReason?.id == reason.code) {
                    isAnyReasonSelected = true
                }

                ItemData(
                    id = reason.code ?: 0,
                    valueTextData = ZTextData.create(14, reason.title),
                    selected = selectedReason?.id == reason.code,
                    startEndMarginDimen = R.dimen.sushi_spacing_page_side,
                    spacingConfiguration = object : SpacingConfiguration {
                        override val bottomSpacing: Int
                            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    }
                )
            }.apply {
                if (!isAnyReasonSelected) {
                    getOrNull(0)?.let { item ->
                        (item as? ItemData)?.selected = true
                    }
                }
            }
        }

        return emptyList()
    }

    /**
     * Sets the loader fields on the shared overlayData and reposts that same instance, so
     * hideLoader only needs to reset overlayType.
     */
    private fun showLoader() {
        overlayData.overlayType = 2
        overlayData.progressBarType = 1
        overlayData.sizeType = 1
        overlayLiveData.postValue(overlayData)
    }

    /**
     * With no message the default cancellation-failed string is posted; every caller here passes
     * none.
     */
    private fun showError(message: String? = null) {
        errorEvent.postValue(message ?: ResourceUtils.getString(R.string.deal_cancellation_failed_message))
    }

    private fun hideLoader() {
        overlayData.overlayType = 0
        overlayLiveData.postValue(overlayData)
    }
}
