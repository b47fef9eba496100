/*
 * Returns the PhoneVerificationViewModel scoped to the given fragment, so repeated calls for the
 * same fragment share one instance and its LiveData.
 */
package com.zomato.commons.phoneverification.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object PhoneVerificationViewModelProvider {

    fun getViewModel(fragment: Fragment): PhoneVerificationViewModel {
        return ViewModelProvider(fragment, PhoneVerificationViewModelFactory())
            .get(PhoneVerificationViewModel::class.java)
    }
}
