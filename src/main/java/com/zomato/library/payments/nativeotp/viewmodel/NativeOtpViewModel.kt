/*
 * Drives a native OTP payment screen: initialize reads order details from a Bundle and publishes
 * screen texts, while onOtpChanged, resendOtp and submitOtp turn user actions into LiveData flags
 * and calls on the injected OtpViewModel. Results come back through four LiveData streams of that
 * dependency, observed from the init block, which clear the busy flags and publish success,
 * failure or resend messages. retryCount is shared state: each resend response overwrites it and
 * the next resend request sends it back.
 */
package com.zomato.library.payments.nativeotp.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import com.zomato.library.payments.common.PaymentSession
import com.zomato.library.payments.models.track.TrackStatusResponse
import com.zomato.library.payments.nativeotp.model.NativeOTPInitModel
import com.zomato.library.payments.nativeotp.model.ResendOTPResponse
import com.zomato.library.payments.nativeotp.model.ViewTextModel
import com.zomato.library.payments.nativeotp.viewmodel2.OtpViewModel
import okhttp3.FormBody
import org.json.JSONObject

class NativeOtpViewModel(
    private val nativeOTPRepository: OtpViewModel
) : ViewModel() {

    private val _otpValid = MutableLiveData<Boolean>()
    val otpValid: LiveData<Boolean> = _otpValid

    private val _resending = MutableLiveData<Boolean>()
    val resending: LiveData<Boolean> = _resending

    private val _processing = MutableLiveData<Boolean>()
    val processing: LiveData<Boolean> = _processing

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _screenState = MutableLiveData<ViewTextModel>()
    val screenState: LiveData<ViewTextModel> = _screenState

    private val _bankLink = MutableLiveData<String>()
    val bankLink: LiveData<String> = _bankLink

    private val _successUrl = MutableLiveData<String>()
    val successUrl: LiveData<String> = _successUrl

    private val _failureMessage = MutableLiveData<String>()
    val failureMessage: LiveData<String> = _failureMessage

    private var orderParams: NativeOTPInitModel? = null
    /**
     * Starts at 0, so the first resend sends {"retry_count":0}; afterwards it holds the count from
     * the latest complete resend response.
     */
    private var retryCount: Int = 0

    init {
        observeRepository()
    }

    /**
     * Order matters: parseArguments must fill orderParams before updateScreenState reads it, and
     * bundle keys that are missing become null and fall back to resource strings.
     */
    fun initialize(initBundle: Bundle) {
        parseArguments(initBundle)
        updateScreenState()
    }

    private fun updateScreenState() {
        // The OTP starts out invalid until onOtpChanged reports an acceptable length.
        _otpValid.value = false

        val screenTexts = ViewTextModel(
            orderParams?.otpMessage ?: ResourceUtils.getString(R.string.native_otp_authenticate_payment),
            ResourceUtils.getString(R.string.native_otp_confirm) + " " + orderParams?.amount,
            ResourceUtils.getString(R.string.native_otp_resend_sms),
            orderParams?.otpBankMessage ?: ResourceUtils.getString(R.string.native_otp_complete_bank_message),
            orderParams?.otpLogoUrl ?: ""
        )
        _screenState.value = screenTexts
        _bankLink.value = ResourceUtils.getString(R.string.native_otp_complete_bank_link)
    }

    private fun parseArguments(bundle: Bundle) {
        orderParams = NativeOTPInitModel(
            bundle.getString("order_id"),
            bundle.getString("track_id"),
            bundle.getString("checkout_url"),
            bundle.getString("response_url"),
            bundle.getString("amount"),
            bundle.getString("source"),
            bundle.getString("native_otp_message"),
            bundle.getString("native_otp_bank_logo"),
            bundle.getString("native_otp_footer")
        )
    }

    fun onOtpChanged(otp: String) {
        // Only length is checked, 6 to 10 inclusive: "12345" gives false, "123456" true, an
        // 11-character string false.
        _otpValid.value = otp.length in 6..10
    }

    fun resendOtp() {
        _resending.value = true
        nativeOTPRepository.resendOtp(buildRequestBody())
    }

    fun submitOtp(otp: String) {
        _processing.value = true
        // Validity is cleared while the request runs; no observer sets it back, so it becomes true
        // again only through onOtpChanged.
        _otpValid.value = false

        // The OTP is wrapped as JSON, so "123456" becomes {"otp":"123456"}; it is sent with the
        // literal "native_otp" and the track id, which is empty if initialize never ran.
        val payload = JSONObject().apply {
            put("otp", otp)
        }
        val trackId = orderParams?.getTrackId() ?: ""
        nativeOTPRepository.verifyOtp("native_otp", trackId, payload.toString())
    }

    /**
     * For source "buy_tips_page" and retryCount 2 this yields service_type=ZTIP, the track id, and
     * data={"retry_count":2}.
     */
    private fun buildRequestBody(): FormBody.Builder {
        val params = FormBody.Builder()

        val paramsJson = JSONObject().apply {
            put("retry_count", retryCount)
        }

        val source = orderParams?.source ?: ""
        params.add("service_type", mapServiceType(source) ?: "")
        params.add("track_id", orderParams?.getTrackId() ?: "")
        params.add("data", paramsJson.toString())

        return params
    }

    private fun observeRepository() {
        // Observe Track Status
        nativeOTPRepository.trackStatus.observeForever(object : Observer<TrackStatusResponse?> {
            override fun onChanged(data: TrackStatusResponse?) {
                // Processing is cleared on every emission, even null; statusType 0 publishes the
                // track id to successUrl, 1 publishes the message as a failure, and any other
                // value changes nothing more.
                _processing.value = false
                data?.let {
                    when (it.statusType) {
                        0 -> {
                            _successUrl.value = data.getTrackId()
                        }
                        1 -> {
                            _failureMessage.value = data.getMessage()
                        }
                    }
                }
            }
        })

        // Observe Errors
        nativeOTPRepository.errorMessage.observeForever(object : Observer<String?> {
            override fun onChanged(msg: String?) {
                _processing.value = false
                if (msg != null) {
                    _failureMessage.value = msg
                }

            }
        })

        // Observe Resend
        nativeOTPRepository.resendData.observeForever(object : Observer<ResendOTPResponse?> {
            override fun onChanged(resendOtpResponse: ResendOTPResponse?) {
                _resending.value = false
                val message = resendOtpResponse?.getMessage()
                val retryCountStr = resendOtpResponse?.getRetryCount()
                // Both parts must be present, otherwise nothing is shown and retryCount keeps its
                // old value.
                if (message != null && retryCountStr != null) {
                    _errorMessage.value = message
                    retryCount = retryCountStr.toInt()
                }
            }
        })

        nativeOTPRepository.resendError.observeForever(object : Observer<String?> {
            override fun onChanged(msg: String?) {
                // A null error still yields the fallback text, so every failed resend produces a
                // message.
                _resending.value = false
                if (msg != null) {
                    _errorMessage.value = msg
                } else {
                    _errorMessage.value = "Resend Failed" // Generic fallback
                }
            }
        })
    }

    /**
     * Known page sources map to fixed service names; anything else, including an empty source,
     * falls back to PaymentSession's stored source, or null when that is empty, which
     * buildRequestBody sends as an empty string.
     */
    private fun mapServiceType(source: String): String? {
        return when (source) {
            "order_cart_page" -> "DELIVERY"
            "buy_tips_page" -> "ZTIP"
            "buy_events_page" -> "ZEVENTS"
            "buy_treats_page" -> "ZA_SUBSCRIPTION"
            "zomaland_cart" -> "ZOMALAND"
            "buy_gold_page" -> "RED"
            else -> {
                if (TextUtils.isEmpty(PaymentSession.getInstance().source)) null
                else PaymentSession.getInstance().source
            }
        }
    }

    /**
     * Lets ViewModelProvider build this view model around the given OtpViewModel; the cast ignores
     * modelClass and always returns a NativeOtpViewModel.
     */
    class ViewModelFactory(private val repo: OtpViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NativeOtpViewModel(repo) as T
        }
    }
}
