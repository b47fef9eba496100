/*
 * Declares the actions and LiveData accessors an OTP screen controller provides: resend and
 * verify, overlay data and visibility, error visibility, toast messages and the input text
 * watcher.
 */
package com.application.zomato.phoneverification.viewmodel

import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.android.overlay.NitroOverlayData

interface OtpViewActions {

    fun resendOtp()
    fun verifyOtp()

    fun getOverlay(): LiveData<NitroOverlayData>
    fun getOverlayVisible(): MutableLiveData<Boolean>
    fun getErrorVisible(): MutableLiveData<Boolean>
    fun getToastMessage(): MutableLiveData<Pair<Int, String>>
    fun getTextWatcher(): TextWatcher

}
