/*
 * Runs an OTP entry screen. A text watcher stores the typed code and tries to verify it once it is
 * long enough. A resend action requests a new code. Each request first sets its result LiveData to
 * LOADING, which blocks duplicate calls, and then a coroutine posts the repository's result.
 * Observers registered in init turn each result status into progress, error text, toast,
 * navigation and resend-enabled state. A Timer counts down from resendSeconds on the main thread
 * and enables resend when it reaches zero.
 */
package com.application.zomato.phoneverification.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.phoneverification.a.BaseResponse2
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * Exposes its mutable LiveData through the read-only OtpViewState properties below.
 */
class OTPVerificationViewModel(
    val phoneNumber: String?,
    private val sessionToken: String?,
    private val linkingId: Int?,
    private val countryCode: String?,
    private val repository: PhoneVerificationRepository,
    val otpLength: Int,
    private val resendSeconds: Int,
    private val flowType: Int
): ViewModel(), OtpViewState {

    /**
     * Latest text from the watcher. It stays null until the first edit and is read by verifyOtp.
     */
    private var otp: String? = null
    /**
     * Built once at construction. Kotlin string templates turn a null part into "null", so
     * countryCode "91" and phoneNumber "12345" give "91-12345". The resend observer also falls
     * back to this text for its success toast.
     */
    val otpNumberDisplay = ResourceUtils.getFormattedString(R.string.sent_otp,
        countryCode + "-" + phoneNumber
    )

    /**
     * A LOADING value here marks a resend in flight, and onResendClicked checks it.
     */
    val resendOtpResult = MutableLiveData<Resource<BaseResponse2>>()
    /**
     * A LOADING value here marks a verification in flight, and verifyOtp checks it.
     */
    val verifyOtpResult = MutableLiveData<Resource<BaseResponse2>>()
    /**
     * Starts false. It becomes true when the countdown ends or a resend fails, and false again
     * after a resend succeeds.
     */
    val resendEnableFlag = MutableLiveData(false)
    val errorFlagLiveData = MutableLiveData(false)
    /**
     * Holds the inline error message. Every keystroke clears it, and a successful verification
     * clears it too.
     */
    val otpTextLiveData = MutableLiveData("")
    val timerTextLiveData = MutableLiveData<String>()
    val navigateToAddressActivity = SingleLiveEvent<String>()
    val showToastMessage = SingleLiveEvent<String>()
    /**
     * onTextChanged stores the text and clears the error message. afterTextChanged then calls
     * verifyOtp after every edit, and verifyOtp decides whether the code is long enough to send.
     */
    override val otpTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            otp = s?.toString()
            otpTextLiveData.value = ""
        }
        override fun afterTextChanged(s: Editable?) {
            verifyOtp()
        }
    }
    val progressFlagLiveData = MutableLiveData(false)

    init {
        // The countdown starts as soon as the view model is created, so resend stays disabled for
        // the first resendSeconds.
        startTimer()

        // Maps each verification status to UI state. LOADING shows progress. SUCCESS hides
        // progress, then either navigates or shows the server message as inline error. ERROR shows
        // a toast.
        verifyOtpResult.observeForever { it?.let { result ->
            when(result.status) {
                Resource.Status.SUCCESS -> {
                    progressFlagLiveData.value = false
                    // When SUCCESS carries no data, only the progress indicator is hidden.
                    result.data?.let { data ->
                        if (data.isSuccess()) {
                            // Passed on as "phone,linkingId,countryCode"
                            navigateToAddressActivity.value =
                                "$phoneNumber,$linkingId,$countryCode"
                            otpTextLiveData.value = ""
                            showToastMessage.value = data.message
                            // The analytics event is sent only when flowType is 1.
                            if (flowType == 1) {
                                FawAnalytics.trackPhoneNumberEntered(
                                    "LinkingSuccess",
                                    phoneNumber,
                                    true
                                )
                            }
                        }
                        else {
                            // No code in this class sets the flag back to false after this.
                            errorFlagLiveData.value = true
                            otpTextLiveData.value =
                                data.message ?: ResourceUtils.getString(R.string.error_unable_to_verify_otp)
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // A transport-level failure is reported only as a toast. It does not set the
                    // inline error flag or its text.
                    showToastMessage.value = result.message ?: ResourceUtils.getString(R.string.error_unable_to_verify_otp)
                    if (flowType == 1) {
                        FawAnalytics.trackPhoneNumberEntered(
                            "LinkingFailure",
                            phoneNumber,
                            true
                        )
                    }
                    progressFlagLiveData.value = false
                }
                Resource.Status.LOADING -> {
                    progressFlagLiveData.value = true
                }
            }
        }
        }

        // Maps each resend status to UI state, in the same way as the verification observer above.
        resendOtpResult.observeForever { it?.let { result ->
            when(result.status) {
                Resource.Status.SUCCESS -> {
                    progressFlagLiveData.value = false
                    // A new countdown starts, so resend becomes possible again only after another
                    // resendSeconds.
                    startTimer()
                    val message = result.data?.message ?: otpNumberDisplay
                    showToastMessage.value = message
                    resendEnableFlag.value = false
                }
                Resource.Status.ERROR -> {
                    showToastMessage.value = result.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                    progressFlagLiveData.value = false
                    // Re-enables resend at once so the user can retry without waiting for a
                    // countdown.
                    resendEnableFlag.value = true
                }
                Resource.Status.LOADING -> {
                    progressFlagLiveData.value = true
                }
            }
        }
        }
    }

    override val otpPhoneNumberText: String
        get() = otpNumberDisplay

    override val otpText: LiveData<String>
        get() = otpTextLiveData

    override val errorFlag: LiveData<Boolean>
        get() = errorFlagLiveData

    override val timerText: LiveData<String>
        get() = timerTextLiveData

    override val resendEnabled: LiveData<Boolean>
        get() = resendEnableFlag

    override val progressFlag: LiveData<Boolean>
        get() = progressFlagLiveData

    fun onResendClicked() {
        // LOADING is set on the main thread before the coroutine launches, so a second tap always
        // sees it and returns here.
        if (resendOtpResult.value?.status == Resource.Status.LOADING) return
        resendOtpResult.value = Resource.loading()
        if (flowType == 1) {
            FawAnalytics.trackPhoneNumberEntered(
                "LinkingOtpVerificationResend",
                phoneNumber,
                false
            )
        }
        viewModelScope.launch {
            // A null phoneNumber is sent as "". A null linkingId becomes the string "null" through
            // Kotlin's nullable toString.
            val verifyPhoneRequest = VerifyPhoneRequest("sms", phoneNumber ?: "", linkingId.toString())
            // Replacing LOADING with the result triggers the resend observer registered in init.
            resendOtpResult.postValue(repository.verifyPhone(verifyPhoneRequest))
        }
    }

    /**
     * Splits the seconds into minutes and seconds and pads the seconds to two digits. For example,
     * 75 gives "1:15", 5 gives "0:05" and 600 gives "10:00".
     */
    fun formatTime(time: Int) : String {
        val timerDigits = time / 60
        val secondsDigit = time % 60
        val second = if (secondsDigit < 10) ":0" else ":"
        return "$timerDigits$second$secondsDigit"
    }

    // Counts down once a second on the main thread, then enables resend
    private fun startTimer() {
        // The task captures this counter. It is changed only inside runnables posted to the main
        // looper, so every change runs on one thread.
        var time = resendSeconds
        timerTextLiveData.value = formatTime(resendSeconds)

        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's own thread, so the update is posted to the
                // main thread, where setting LiveData.value is allowed.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    time -= 1
                    // With resendSeconds 3, the ticks show "0:02" and then "0:01". The third tick
                    // reaches 0, cancels the timer, shows "0:00" and enables resend.
                    if (time <= 0) {
                        time = 30
                        timer.cancel()
                        timerTextLiveData.value = formatTime(0)
                        resendEnableFlag.value = true
                        return@post
                    }
                    timerTextLiveData.value = formatTime(time)
                }
            }
        }
        // The first run happens with no delay, so "0:03" is replaced by "0:02" almost at once, and
        // each later tick follows 1000 ms after the one before.
        timer.scheduleAtFixedRate(timerTask, 0, 1000)
    }

    private fun verifyOtp() {
        // Input as long as otpLength or longer is sent. With otpLength 6, "12345" is skipped and
        // "123456" is verified.
        if (!otp.isNullOrEmpty() && otp?.length?.compareTo(otpLength)!! >= 0) {
            // Keeps a second keystroke from starting a parallel request while one is pending.
            if (verifyOtpResult.value?.status == Resource.Status.LOADING) return
            verifyOtpResult.value = Resource.loading()
            viewModelScope.launch {
                // The repository result, success or error, is posted as is for the init observer
                // to interpret.
                val verifyCodeRequest = repository.verifyCode(otp!!, sessionToken, phoneNumber, linkingId?.toString())
                verifyOtpResult.postValue(verifyCodeRequest)
            }
        }
    }

    /**
     * phoneNumber is non-null here, although the view model's constructor accepts null.
     */
    class Factory(
        private val phoneNumber: String,
        private val sessionToken: String?,
        private val linkingId: Int?,
        private val countryCode: String?,
        private val repository: PhoneVerificationRepository,
        private val otpLength: Int,
        private val resendSeconds: Int,
        private val flowType: Int
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, so this factory returns an OTPVerificationViewModel whatever
            // modelClass is requested.
            return OTPVerificationViewModel(phoneNumber, sessionToken, linkingId, countryCode, repository, otpLength, resendSeconds, flowType) as T
        }

    }
}
