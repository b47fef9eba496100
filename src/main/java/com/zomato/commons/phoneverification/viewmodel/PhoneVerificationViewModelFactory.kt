/*
 * Builds PhoneVerificationViewModel instances for a ViewModelProvider, wiring a Retrofit service
 * for PhoneVerificationApi into a new repository.
 */
package com.zomato.commons.phoneverification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.phoneverification.api.PhoneVerificationApi
import com.zomato.commons.phoneverification.repository.PhoneVerificationRepository

class PhoneVerificationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this exact class is accepted, and any other requested class throws.
        if (modelClass != PhoneVerificationViewModel::class.java) {
            throw IllegalArgumentException("No ViewModel Found for this modelClass.")
        }
        // Each create call builds a new service and repository; the provider calls create only
        // when the owner has no cached instance.
        val phoneVerificationApi = RetrofitServiceFactory.createRetrofitService(PhoneVerificationApi::class.java)
        val repository = PhoneVerificationRepository(phoneVerificationApi)
        // The unchecked cast holds because modelClass was checked above.
        return PhoneVerificationViewModel(repository) as T
    }
}
