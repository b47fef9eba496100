/*
 * Contract for refund-page data: observeRefundInfo exposes the loading, success or error state
 * that each fetchRefundInfo call updates.
 */
package com.application.zomato.red.screens.cancelmembership.repository

import androidx.lifecycle.LiveData
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData
import com.zomato.commons.network.Resource

interface RefundInfoSource {
    fun observeRefundInfo(): LiveData<Resource<CancellationFeedbackPageData>>
    fun fetchRefundInfo()
}
