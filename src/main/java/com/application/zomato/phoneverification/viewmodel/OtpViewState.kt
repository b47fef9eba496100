/*
 * Defines the read-only state an OTP screen binds to. OTPVerificationViewModel implements it by
 * exposing its mutable LiveData and its text watcher.
 */
package com.application.zomato.phoneverification.viewmodel

import android.text.TextWatcher
import androidx.lifecycle.LiveData

interface OtpViewState {

    val otpPhoneNumberText: String
    val otpText: LiveData<String>
    val otpTextWatcher: TextWatcher
    val errorFlag: LiveData<Boolean>
    val timerText: LiveData<String>
    val resendEnabled: LiveData<Boolean>
    val progressFlag: LiveData<Boolean>

}
