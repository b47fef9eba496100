package payments.zomato.paymentkit.nativeotp.viewmodel2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.FormBody
import org.json.JSONObject
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.nativeotp.model.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.model.ResendOTPResponse
import payments.zomato.paymentkit.nativeotp.model.ViewTextModel
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpViewModel
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders

/**
 * Exposes OTP screen state as LiveData and relays submit and resend results from
 * NativeOtpViewModel.
 */
class OtpViewModel : ViewModel() {

    private val otpRepository = NativeOtpViewModel()
    private lateinit var initModel: NativeOTPInitModel
    private var retryCount: Int = 0

    private val _otpValid : MutableLiveData<Boolean> = MutableLiveData()
    val otpValid : LiveData<Boolean> = _otpValid

    private val _loading : MutableLiveData<Boolean> = MutableLiveData()
    val loading : LiveData<Boolean> = _loading

    private val _submitting = MutableLiveData<Boolean>()
    val submitting : LiveData<Boolean> = _submitting

    private val _statusMessage = MutableLiveData<String>()
    val statusMessage : LiveData<String> = _statusMessage

    private val _content = MutableLiveData<ViewTextModel>()
    val content : LiveData<ViewTextModel> = _content

    private val _bankLink = MutableLiveData<String>()
    val bankLink : LiveData<String> = _bankLink

    private val _resendButtonVisible = MutableLiveData<Boolean>()
    val resendButtonVisible : LiveData<Boolean> = _resendButtonVisible

    private val _redirectionVisible = MutableLiveData<Boolean>()
    val redirectionVisible : LiveData<Boolean> = _redirectionVisible

    private val _paymentStatus : MutableLiveData<String> = MutableLiveData()
    val paymentStatus : LiveData<String> = _paymentStatus

    private val _paymentError : MutableLiveData<String> = MutableLiveData()
    val paymentError : LiveData<String> = _paymentError

    /**
     * Observers are attached at construction, so repository results are forwarded even before init
     * is called.
     */
    init {
        observeRepositories()
    }

    /**
     * Must run before validateOtp, submitOtp or requestResend, since those read the lateinit
     * initModel and would throw UninitializedPropertyAccessException otherwise.
     */
    fun init(initBundle: Bundle, application: Application){
        readInitBundle(initBundle)
        buildContent(application)
    }

    private fun readInitBundle(bundle: Bundle){
        // getBoolean yields false for absent keys, so the resend button and redirection message
        // stay hidden unless the bundle enables them.
        initModel = NativeOTPInitModel(
            bundle.getString("order_id"),
            bundle.getString("track_id"),
            bundle.getString("checkout_url"),
            bundle.getString("response_url"),
            bundle.getString("amount"),
            bundle.getString("source"),
            bundle.getString("native_otp_message"),
            bundle.getString("native_otp_bank_logo"),
            bundle.getString("native_otp_footer"),
            bundle.getBoolean("native_otp_show_resend_button"),
            bundle.getBoolean("native_otp_show_redirection_message")
        )
    }

    private fun buildContent(application: Application){
        _otpValid.value = false
        // Missing bundle texts fall back to resource strings, and a missing logo URL becomes an
        // empty string.
        _content.value = ViewTextModel(
            initModel.otpMessage ?: application.getString(R.string.renamednative_otp_authenticate_payment),
            "${application.getString(R.string.renamednative_otp_confirm)} ${initModel.amount}",
            application.getString(R.string.renamednative_otp_resend_sms),
            initModel.otpBankMessage ?: application.getString(
                R.string.renamednative_otp_complete_bank_message
            ),
            initModel.otpLogoUrl ?: ""
        )

        _bankLink.value = application.getString(R.string.renamednative_otp_complete_bank_link)

        _resendButtonVisible.value = initModel.showResend
        _redirectionVisible.value = initModel.showRedirection
    }

    fun validateOtp(otp: String){
        // Accepts 6 to 10 characters inclusive; only length is checked, so "12345" fails and
        // "1234567890" passes.
        _otpValid.value = otp.length in 6..10
    }

    fun requestResend(){
        _loading.value = true
        otpRepository.resendOtp(buildResendBody())
    }

    fun submitOtp(otp: String){
        _submitting.value = true
        // Submitting resets validity, so the confirm action stays disabled until the OTP is
        // validated again.
        _otpValid.value = false
        val data = JSONObject()
        data.put("otp", otp)
        // A missing track id is sent as an empty string instead of null.
        otpRepository.initiateOtp("native_otp", initModel.trackId?:"", data.toString())
    }

    private fun buildResendBody(): FormBody.Builder {
        val resendBody = FormBody.Builder()
        val mAdditionalParams = JSONObject()
        mAdditionalParams.put("retry_count", retryCount)
        PaymentProviders.addFormField(resendBody, "track_id", initModel.trackId)
        PaymentProviders.addFormField(resendBody, "data", mAdditionalParams.toString())
        return resendBody
    }

    private fun observeRepositories(){
        otpRepository.response.observeForever {
            // Every response clears the submitting flag. Status codes other than 0 and 1, or a
            // null response, update neither status nor error.
            _submitting.value = false
            // status code 0 means success, 1 means failure
            when(it?.statusCode){
                0 ->{
                    _paymentStatus.value = it.trackId
                }
                1 ->{
                    _paymentError.value = it.message
                }
            }
        }

        otpRepository.errorMessage.observeForever {
            _submitting.value = false
            it?.let {
                _paymentError.value = it
            }
        }

        otpRepository.resendResponse.observeForever { it: ResendOTPResponse? ->
            _loading.value = false
            // The message and retry count are applied only when both are present; otherwise the
            // previous status message and retry count stay as they were.
            if(it != null && it.message != null && it.retryCount != null) {
                _statusMessage.value = it.message
                // The server's retry count is kept and sent as "retry_count" in the next resend
                // request, so the count comes from the server rather than being incremented here.
                retryCount = it.retryCount!!
            }
        }

        otpRepository.resendErrorMessage.observeForever {
            _loading.value = false
            if(it != null) {
                _statusMessage.value = it
            } else {
                // A null error message falls back to a fixed text so the user still sees that the
                // resend failed.
                _statusMessage.value = "Resend Failed"
            }
        }

    }

}
