/*
 * Drives a four-digit PIN entry screen. Typed text flows through pinTextWatcher into pin, pinValid
 * and pinDisplay. submitPin checks the PIN and asks the repository for the PIN status. After the
 * OTP screen returns, handleOtpResult sends the PIN and OTP to the repository. Results from two
 * repository LiveData streams, observed from init, become loading state, alerts and one-off
 * outcome events for the view.
 */
package com.library.tonguestun.faworderingsdk.pin

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.isNumeric
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status

/**
 * The view model observes with itself so that onCleared can detach the set-pin observer by the
 * same reference.
 */
class PinViewModel(private val repository: PinRepository) : ViewModel(), Observer<Any> {

    val pinValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val pinDisplay = MutableLiveData<String>()

    val alertMessage = SingleLiveEvent<String>()
    val pinSetResult = SingleLiveEvent<String>()
    val pinSetSuccess = SingleLiveEvent<Boolean>()

    /**
     * Holds the raw text from the last onTextChanged. It is null until the first edit and may
     * briefly hold more than four characters before afterTextChanged trims it.
     */
    var pin: String? = null

    val pinTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null && editable.equals(pin)) {
                return
            }

            // Length is taken before any trimming. A fifth character cuts pin back to four, and
            // that value is pushed to pinDisplay so the field shows the trimmed text.
            val length = pin?.length ?: 0
            if (length > 4) {
                pin = pin?.substring(0, 4)
                pinDisplay.value = pin
            }

            // This is true only when the text seen in this pass has exactly four characters; a
            // null pin counts as length 0.
            pinValid.value = length == 4
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // onTextChanged runs before afterTextChanged for the same edit, so pin already holds
            // the new text when the checks above run.
            pin = text?.toString()
        }
    }

    /**
     * Both repository streams are observed for the whole life of the view model, and the initial
     * values start the view disabled and not loading.
     */
    init {
        repository.getSetPinResult().observeForever(this)
        repository.getPasswordResult().observeForever {
            handleResult(it)
        }

        pinValid.value = false
        loading.value = false
    }

    /**
     * Set-pin results arrive here untyped, so they are cast to Resource and handed to
     * handleResource.
     */
    override fun onChanged(resource: Any?) {
        handleResource(resource as Resource<*>?)
    }

    /**
     * Maps the password-setting result. LOADING turns loading on and ERROR shows the message.
     * SUCCESS shows the server's message, records in user preferences that a PIN exists and
     * signals pinSetSuccess. A null resource or status does nothing.
     */
    private fun handleResult(resource: Resource<ContactResponse>?) {
        when (resource?.status) {
            Status.LOADING -> { loading.value = true }
            Status.ERROR -> {
                alertMessage.value = resource?.message
                loading.value = false
            }
            Status.SUCCESS -> {
                loading.value = false
                alertMessage.value = resource?.data?.data?.message
                repository.userPreferences.setHasSetPin(true)
                // Unlike the direct assignments above, postValue queues the update for the main
                // thread.
                pinSetSuccess.postValue(true)
            }
            null -> {}
        }
    }

    /**
     * On SUCCESS this emits the stored user id through pinSetResult, not any field of the
     * response.
     */
    fun handleResource(resource: Resource<*>?) {
        when (resource?.status) {
            Status.LOADING -> { loading.value = true }
            Status.ERROR -> {
                alertMessage.value = resource?.message
                loading.value = false
            }
            Status.SUCCESS -> {
                loading.value = false
                pinSetResult.value = repository.userPreferences.userId
            }
            null -> {}
        }
    }

    /**
     * Only the observer registered with this instance on the set-pin stream is removed here.
     */
    override fun onCleared() {
        repository.getSetPinResult().removeObserver(this)
        super.onCleared()
    }

    /**
     * Validates the typed PIN and, if it is numeric and does not start with 0, passes it on to the repository
     */
    fun submitPin() {
        // While a request is in flight, another submit does nothing, so repeated taps don't start
        // duplicate calls.
        val loading = repository.getSetPinResult().value?.status == Status.LOADING
        if (!loading) {
            // A null or non-numeric pin is ignored without an error. For "0123" the validation
            // message is shown, while "1234" goes on to fetchPinStatus.
            if (pin != null && pin!!.isNumeric()) {
                if (pin!!.first() == '0')
                    errorMessage.value = ResourceUtils.getString(R.string.secret_pin_start_with_0_validation)
                else
                    repository.fetchPinStatus()
            }
        }
    }

    /**
     * Handles the result of the OTP screen. RESULT_OK with a non-empty OTP sends the current pin
     * and that OTP to setPassword, whose result returns through handleResult. RESULT_OK without an
     * OTP does nothing, and any other code shows a failure alert.
     */
    fun handleOtpResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val otp = data?.getStringExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY")
            if (!TextUtils.isEmpty(otp)) {
                repository.setPassword(SetPinRequest(type = "", password = pin, otp = otp, change = ""))
            }
        } else {
            alertMessage.value = ResourceUtils.getString(R.string.otp_verification_failed)
        }
    }

    /**
     * Builds a PinViewModel for whatever class is requested. Because the cast is unchecked, asking
     * for a different ViewModel type fails only where the result is used.
     */
    class PinViewModelFactory(private val repository: PinRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PinViewModel(repository) as T
        }
    }
}
