/*
 * Contract for the pay success screen: fetchSuccessPage publishes loading, success or error states
 * through pageResource, and submitGoldRating posts a rating.
 */
package com.application.zomato.zomatoPay.success.repo

import androidx.lifecycle.LiveData
import com.application.zomato.zomatoPay.success.models.PaySuccessResponse
import com.zomato.commons.network.Resource

interface PaySuccessRepository {
    val pageResource: LiveData<Resource<PaySuccessResponse>>
    fun submitGoldRating(ratingId: Int, rating: Int)
    fun fetchSuccessPage()
}
