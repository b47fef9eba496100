/*
 * Declares an FAQ source whose fetchFaq reports its loading, success or error state through the
 * LiveData from getResultLiveData.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.zomato.commons.network.Resource

interface FaqRepository {
    fun getResultLiveData(): MutableLiveData<Resource<GoldFaqResponse>>
    fun fetchFaq()
}
