/*
 * Drives the OTP screen. Typed text is stored in the repository, and once it reaches four
 * characters it is emitted as a submit event. A three-minute countdown ticks on the main thread
 * and enables resend when it reaches zero. Verification results from the repository are observed
 * for their whole lifetime and mapped to loader calls, with a submit on success. Resend delegates
 * to the repository's OTP request.
 */
package com.library.tonguestun.faworderingsdk.otp

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import java.util.Timer
import java.util.TimerTask

/**
 * ViewModel for the OTP verification screen.
 */
class OtpViewModel(private val verificationType: VerificationType,
                   private val repository: OtpRepository) : BaseViewModel2(
), Observer<Resource<UserResponse>?> {

    val phoneNumberText: String = ResourceUtils.getFormattedString(R.string.ui_kit_verification_code_message, repository.phoneNumber + "")
    val resendEnabled = MutableLiveData(false);
    private val loadingStateLiveData = MutableLiveData(false)
    val codeInput = MutableLiveData<String>("")
    val timerText: MutableLiveData<String> = MutableLiveData<String>()
    val submitEvent = SingleLiveEvent<String>()
    val toastEvent = SingleLiveEvent<String>()
    private val submittingLiveData = MutableLiveData<Boolean>(false)
    /**
     * The code is stored on every change and `codeInput` is reset to an empty string. Submission
     * is checked after the edit completes.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            repository.code = s?.toString()
            codeInput.value = ""
        }

        override fun afterTextChanged(s: Editable?) {
            submitIfComplete()
        }
    }

    init {
        // The countdown starts as soon as the view model is constructed, so it runs once per view
        // model rather than once per view.
        startCountdown()
        resendEnabled.value = false
        submittingLiveData.value = false
        repository.verifyResult.observeForever(this)
    }

    /**
     * ERROR and SUCCESS both hide the full-page view. SUCCESS also emits the current code, and
     * LOADING shows the loader; null or other statuses do nothing.
     */
    override fun onChanged(resource: Resource<UserResponse>?) {
        when (resource?.status) {
            Resource.Status.ERROR -> hideFullPageNCV()
            Resource.Status.SUCCESS -> {
                submitEvent.value = repository.code
                hideFullPageNCV()
            }
            Resource.Status.LOADING -> showFullPageLoader()
            else -> {
            }
        }
    }

    val loadingState: LiveData<Boolean>
        get() = loadingStateLiveData

    val submitting: LiveData<Boolean>
        get() = submittingLiveData

    /**
     * Exposes the same LiveData as `resendEnabled`.
     */
    val subtitleText: LiveData<Boolean>
        get() = resendEnabled

    /**
     * Minutes are left unpadded and seconds are zero-padded. For example, 180 gives "3:00" and 65
     * gives "1:05".
     */
    fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val min = "$minutes"
        val secondsLeft = seconds % 60
        val sec = if (secondsLeft < 10) ":0$secondsLeft" else ":$secondsLeft"
        return min + sec
    }

    /**
     * The timer thread fires every 1000 ms starting immediately and posts each tick to the main
     * looper, so LiveData values are set on the main thread. The first tick takes the counter from
     * 180 to 179. At zero the timer is cancelled, the text shows "0:00" and resend becomes
     * enabled.
     */
    private fun startCountdown() {
        val seconds = 180
        val seconds2 = 30
        timerText.value = formatTime(seconds)
        var counter = seconds
        val timer = Timer()
        val action = Runnable {
            counter--
            if (counter <= 0) {
                counter = seconds2
                timer.cancel()
                timerText.value = formatTime(0)
                resendEnabled.value = true
            } else {
                timerText.value = formatTime(counter)
            }
        }
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val handler = Handler(Looper.getMainLooper())
                handler.post(action)
            }
        }, 0, 1000)
    }

    /**
     * Codes shorter than four characters are ignored. "123" returns early, while "1234" emits a
     * submit event.
     */
    private fun submitIfComplete() {
        if (TextUtils.isEmpty(repository.code) || repository.code!!.length < 4) return
        submitEvent.value = repository.code
    }

    fun resendCode() {
        repository.changePin();
    }

    class ViewModelFactory(private val verificationType: VerificationType,
                           private val repository: OtpRepository) : ViewModelProvider.Factory {
        /**
         * Ignores `modelClass` and always builds an `OtpViewModel`, casting it to the requested
         * type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OtpViewModel(verificationType, repository) as T
        }
    }
}
