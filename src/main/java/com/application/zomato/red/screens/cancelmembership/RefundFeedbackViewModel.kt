/*
 * Backs the refund feedback page. It maps the refund info stream from RefundInfoSource into
 * recycler items and, as side effects, pushes out the title, action buttons and next-page data. It
 * also forwards refund amount and cancellation calls to CancelMembershipSource. refresh starts a
 * fetch whose result arrives through resultLiveData, and that mapping runs only while
 * resultLiveData is observed. The nested factory passes both sources in.
 */
package com.application.zomato.red.screens.cancelmembership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.red.screens.cancelmembership.curators.CancelMembershipCurator
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData
import com.application.zomato.red.screens.cancelmembership.data.GoldCancellationFeedbackPageData
import com.application.zomato.red.screens.cancelmembership.repository.CancelMembershipSource
import com.application.zomato.red.screens.cancelmembership.repository.RefundInfoSource
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RefundFeedbackViewModel(
    private val repository: RefundInfoSource,
    private val actionRepo: CancelMembershipSource
) : ViewModel() {

    /**
     * Set from each successful refund info result, and replaced by null when that result carries
     * no next-page data.
     */
    var pageData: GoldCancellationFeedbackPageData? = null

    val titleLiveData = MutableLiveData<String>()
    val buttonsLiveData = MutableLiveData<List<ButtonData>>()

    /**
     * On success, the title and buttons are updated only when they are non-empty, so an empty
     * value keeps the previous one. A success that yields no recycler items is turned into an
     * error with no message.
     */
    val resultLiveData: LiveData<Resource<List<UniversalRvData>>> = Transformations.map(repository.observeRefundInfo()) { result ->
            when (result.status) {
                Resource.Status.LOADING -> Resource.loading()
                Resource.Status.SUCCESS -> {
                    result.data?.pageTitle?.text?.takeIf { it.isNotEmpty() }?.let { titleLiveData.value = it }
                    result.data?.actionItems?.takeIf { it.isNotEmpty() }?.let { buttonsLiveData.value = it }
                    pageData = result.data?.nextPageData
                    val rvItems = buildRvData(result.data)
                    if (rvItems.isEmpty()) {
                        Resource.error()
                    } else {
                        Resource.success(rvItems)
                    }
                }
                else -> Resource.error(result.message)
            }
        }

    fun refresh() {
        repository.fetchRefundInfo()
    }

    /**
     * Each page item is expanded through a new CancelMembershipCurator, and the sections are
     * concatenated in order. For example, two page items producing three sections each give six
     * items. A null page or null pageItems gives an empty list.
     */
    fun buildRvData(feedbackPage: CancellationFeedbackPageData?): List<UniversalRvData> =
        if (feedbackPage != null) {
            val itemsData = mutableListOf<UniversalRvData>()
            feedbackPage.pageItems?.forEach { sectionData -> itemsData.addAll(CancelMembershipCurator().buildSections(sectionData)) }
            itemsData
        } else {
            emptyList()
        }

    /**
     * Each call wraps the LiveData returned by fetchRefundAmount. A success without data is
     * reported as an error carrying the result's message.
     */
    fun fetchRefundStatus(refundAmount: Float): LiveData<Resource<CancelMembershipResponse?>> =
        Transformations.map(actionRepo.fetchRefundAmount(refundAmount)) { result ->
            when (result.status) {
                Resource.Status.LOADING -> Resource.loading()
                Resource.Status.SUCCESS -> {
                    when (val respData = result.data) {
                        null -> Resource.error(result.message)
                        else -> Resource.success(respData)
                    }
                }
                else -> Resource.error(result.message)
            }
        }

    /**
     * This method does not return the outcome of submitCancellation.
     */
    fun submitFeedback(reasonId: String, cancellationFeedback: String?) {
        actionRepo.submitCancellation(reasonId, cancellationFeedback)
    }

    class RefundFeedbackViewModelFactory(
        private val repository: RefundInfoSource,
        private val actionRepo: CancelMembershipSource
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested class is not checked, so every call builds a RefundFeedbackViewModel from
         * the two sources.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RefundFeedbackViewModel(repository, actionRepo) as T
        }

    }
}
