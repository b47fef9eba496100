/*
 * Drives an OTP request screen: a text watcher tracks the typed number, resendOtp sends it with
 * the chosen country id through the repository, and the result flows through the private
 * otpResponse LiveData into a forever observer set up in the constructor. That observer turns each
 * Resource into UI signals: a one-shot (phone, requestId) event on success, a one-shot error
 * string on failure, and boolean flags for the view. The request reads phoneNumber and
 * countryCodeData only when resendOtp is called, so the number and country can be set in any order
 * before it.
 */
package com.application.zomato.phoneverification.viewmodel

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.application.zomato.tracking2.AnalyticsTracker
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.phoneverification.a.BaseResponse2
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import com.zomato.ui.android.overlay.NitroOverlayData
import kotlinx.coroutines.launch

class PhoneVerificationViewModel : ViewModel, Observer<Resource<*>>, OtpViewActions {

    /**
     * Starts false and is read by updateSubmitEnabled; outside code can set it through
     * getProgressVisibleLiveData.
     */
    private val progressVisible = MutableLiveData<Boolean>(false)
    private val enableSubmitButtonLiveData = MutableLiveData<Boolean>()
    private val showErrorLiveData = MutableLiveData<Boolean>()
    private val repository: PhoneVerificationRepository
    /**
     * Starts as the constructor argument and is replaced with the field's full text on every edit;
     * null or empty counts as no number.
     */
    private var phoneNumber: String? = null
    private val packageName: String
    private val source: String
    private val errorLiveData = SingleLiveEvent<String>()
    private val dismissOverlayLiveData = SingleLiveEvent<Void?>()
    /**
     * Carries the number that was sent and the request id from the response, or 0 when the
     * response is not a VerifyPhoneResponse.
     */
    private val codeSentLiveData = SingleLiveEvent<Pair<String?, Int>>()

    /**
     * First is the numeric country id sent with the request, second the dial prefix; starts as (1,
     * "+91").
     */
    private val countryCodeData = MutableLiveData<Pair<Int, String>>()
    /**
     * Written only by resendOtp, first with a loading state and then with the repository result;
     * the observer in the constructor maps each value onto the other LiveData.
     */
    private val otpResponse = MutableLiveData<Resource<BaseResponse2>>()
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            updateSubmitEnabled()
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // onTextChanged runs before afterTextChanged for the same edit, so updateSubmitEnabled
            // already sees the new number.
            phoneNumber = sequence?.toString()
        }

    }

    override fun getTextWatcher(): TextWatcher = textWatcher

    constructor(repository: PhoneVerificationRepository, phoneNumber: String?,
                packageName: String, source: String) {
        enableSubmitButtonLiveData.value = false
        showErrorLiveData.value = false
        // Registered before the fields below are assigned; the callback reads phoneNumber and
        // source only when a value arrives, which is after construction.
        otpResponse.observeForever(object : Observer<Resource<BaseResponse2>> {
            override fun onChanged(resource: Resource<BaseResponse2>?) {

                when (resource?.status) {

                    Resource.Status.SUCCESS -> {

                        var response = resource?.data
                        // A SUCCESS without a body disables submit and uses the generic OTP error
                        // string when the Resource has no message.
                        if (response == null ) {

                            enableSubmitButtonLiveData.value = false
                            errorLiveData.value = resource?.message ?: ResourceUtils.getString(R.string.error_not_generated_otp);
                        } else {

                            if (response.isSuccess()) {

                                var requestId = 0
                                // Only a VerifyPhoneResponse carries a request id; any other
                                // BaseResponse2 sends 0.
                                if (response is VerifyPhoneResponse) {

                                    requestId = response.requestId
                                }
                                codeSentLiveData.value = Pair(phoneNumber, requestId)

                                showErrorLiveData.value = false
                                val eventName = "otp_request_successful_phone_verification"
                                AnalyticsTracker.trackEventWithDetails(eventName, source, phoneNumber, "")
                            } else {

                                // The server reported failure: its message, or the generic string,
                                // becomes the error event, and the same text goes into the
                                // analytics event below.
                                errorLiveData.value = response.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                                showErrorLiveData.value = false
                                val eventName = "otp_request_failed_phone_verification"
                                val errorMessage = errorLiveData.value ?: ""
                                AnalyticsTracker.trackEventWithDetails(eventName, source, phoneNumber, errorMessage)
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        //Show some error notification message
                        errorLiveData.value = resource?.message ?: ResourceUtils.getString(R.string.error_not_generated_otp);
                        showErrorLiveData.value = false
                    }
                    Resource.Status.LOADING -> {
                        //Show the circular loader
                        showErrorLiveData.value = true
                    }
                    else -> {
                    }
                }
            }
        })

        this.repository = repository
        this.phoneNumber = phoneNumber
        this.packageName = packageName
        this.source = source
        // Gives countryCodeData a value from the start, so resendOtp sends country id "1" until
        // setCountryCode is called.
        setCountryCode(1, "+91") // Set initial country code

    }

    private val overlayData = SingleLiveEvent<NitroOverlayData>()

    override fun getOverlay(): LiveData<NitroOverlayData> =  overlayData

    override fun getOverlayVisible() = enableSubmitButtonLiveData

    override fun getErrorVisible() = showErrorLiveData

    override fun getToastMessage() = countryCodeData

    fun getProgressLiveData(): LiveData<Boolean> = progressVisible

    fun getData(): SingleLiveEvent<Pair<String?, Int>> {

        return codeSentLiveData
    }

    fun getDismissOverlayLiveData(): SingleLiveEvent<Void?> {

        return dismissOverlayLiveData
    }

    fun getErrorMessageLiveData(): SingleLiveEvent<String> {

        return errorLiveData
    }

    fun getEnableSubmitButtonLiveData(): MutableLiveData<Boolean> {

        return enableSubmitButtonLiveData
    }

    fun getCountryCodeData(): MutableLiveData<Pair<Int, String>> {

        return countryCodeData
    }

    /**
     * Every Resource observed through this object goes to handleResourceError, whatever its
     * payload type.
     */
    override fun onChanged(o: Resource<*>?) {

        handleResourceError(o)
    }

    public fun updateSubmitEnabled() {

        // Empty value check
        var isEmpty = TextUtils.isEmpty(phoneNumber)
        // The elvis operator binds tighter than &&, so this is !isEmpty && (progress ?: false);
        // submit is enabled only when a number is typed and progressVisible is true, e.g. "98"
        // with progress false gives false.
        enableSubmitButtonLiveData.value = !isEmpty && progressVisible.value ?: false
    }

    /**
     * Only ERROR with a non-empty message changes state, replacing the error event; every other
     * status and a null resource are ignored.
     */
    public fun handleResourceError(resource: Resource<*>?) {

        when (resource?.status) {

            Resource.Status.SUCCESS -> {
            }

            Resource.Status.ERROR -> {
                //Show some error notification message
                if (!TextUtils.isEmpty(resource?.message)) {
                    errorLiveData.value = resource?.message
                }
            }

            Resource.Status.LOADING -> {
            }

            else -> {
            }
        }
    }

    override fun resendOtp(){
        AnalyticsTracker.trackEventWithDetails("send_otp_tapped", source, phoneNumber, "")
        // Pushes a loading state synchronously before the request starts so the loader shows.
        otpResponse.value = Resource.loading()
        viewModelScope.launch{
            // The id is sent as a string, e.g. after setCountryCode(5, "+1") the request carries
            // "5"; "1" is used if countryCodeData holds nothing.
            val countryId: String = countryCodeData.value?.first?.toString() ?: "1"
            // A null phone number is sent as an empty string.
            val response = repository.verifyPhone(VerifyPhoneRequest("sms", phoneNumber ?: "", countryId, "", packageName))
            // postValue accepts the result from any thread; observers of otpResponse then receive
            // it on the main thread.
            otpResponse.postValue(response)
        }
    }

    override fun verifyOtp(){
        dismissOverlayLiveData.clear()
    }

    fun setCountryCode(id: Int, countryCode : String){
        countryCodeData.value = Pair(id, countryCode)
    }

    class PhoneVerificationViewModelFactory(private val repository: PhoneVerificationRepository,
                                            private val phoneNumber: String?,
                                            private val packageName: String,
                                            private val source: String) : ViewModelProvider.Factory{

        /**
         * Builds a PhoneVerificationViewModel from the stored arguments whatever modelClass asks
         * for, casting it to T.
         */
        override fun <T: ViewModel> create(modelClass: Class<T>): T{

            return PhoneVerificationViewModel(repository, phoneNumber, packageName, source) as T
        }
    }

    public fun getProgressVisibleLiveData(): MutableLiveData<Boolean> {

        return this.progressVisible
    }
}
