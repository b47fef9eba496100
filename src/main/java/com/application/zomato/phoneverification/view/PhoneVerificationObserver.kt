/*
 * Opens the OTP screen whenever the view model publishes a non-null pair, passing the selected
 * country (defaulting to id 1 and "+91") and the fragment's verification type. Both pair values
 * must be non-null and the fragment attached, or the !! calls throw.
 */
package com.application.zomato.phoneverification.view

import androidx.lifecycle.Observer
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel

class PhoneVerificationObserver(
    private val viewModel: PhoneVerificationViewModel,
    private val fragment: PhoneVerificationFragment
) : Observer<Pair<String?, Int?>?> {
    override fun onChanged(otpDataObject: Pair<String?, Int?>?) {
        if (null != otpDataObject) {
            OTPVerificationActivity.start(
                fragment.activity!!, otpDataObject.first!!,
                otpDataObject.second!!, viewModel.getCountryCodeData().value?.first ?: 1,
                viewModel.getCountryCodeData().value?.second
                    ?: "+91", fragment.phoneVerificationType ?: 1
            )
        }
    }
}
