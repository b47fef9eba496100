/*
 * Contract for the cancellation screen: one method fetches the refund amount as observable state,
 * and one submits a reason and optional feedback.
 */
package com.application.zomato.red.screens.cancelmembership.repository

import androidx.lifecycle.LiveData
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse
import com.zomato.commons.network.Resource

interface CancelMembershipSource {
    fun fetchRefundAmount(amount: Float): LiveData<Resource<CancelMembershipResponse>>
    fun submitCancellation(reasonId: String, feedback: String?)
}
