/*
 * Routes one payload, chosen by a handle string, into the matching LiveData stream so the
 * observing screen reacts to a single page type. The handle and payload are fixed at construction,
 * and emitPage reads the handle, casts the payload to the type that branch expects, and sets that
 * stream's value. Observers reach the streams only through getters typed as read-only LiveData.
 * Because emitPage uses setValue, it must be called on the main thread.
 */
package payments.zomato.paymentkit.paymentszomato.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.utility.datakitutils.response.PackageIntentData

/**
 * The payload must match the type cast in the handle's branch, since a null or mismatched payload
 * makes that cast throw, and an unknown handle emits nothing.
 */
class PaymentPageViewModel(private val handle: String, private val payload: Any?) : ViewModel() {

    private val bankVerificationData = MutableLiveData<BankVerificationIM>()
    private val packageIntentData = MutableLiveData<PackageIntentData>()
    private val otpVerificationData = MutableLiveData<Bundle>()
    private val nativeOtpData = MutableLiveData<Bundle>()
    private var directPollingData = MutableLiveData<Bundle>()
    private val redirectionData = MutableLiveData<Bundle>()
    /**
     * Carries no data, and its only signal is being set.
     */
    private val intentAppNotPresentSource = MutableLiveData<Void?>()
    /**
     * Same object as intentAppNotPresentSource, handed out by its getter.
     */
    private val intentAppNotPresentData = intentAppNotPresentSource

    fun getBankVerificationData(): LiveData<BankVerificationIM> {
        return bankVerificationData
    }

    fun getPackageIntentData(): LiveData<PackageIntentData> {
        return packageIntentData
    }

    fun getOtpVerificationData(): LiveData<Bundle> {
        return otpVerificationData
    }

    fun getNativeOtpData(): LiveData<Bundle> {
        return nativeOtpData
    }

    fun getDirectPollingData(): LiveData<Bundle> {
        return directPollingData
    }

    fun getRedirectionData(): LiveData<Bundle> {
        return redirectionData
    }

    fun getIntentAppNotPresentData(): LiveData<Void?> {
        return intentAppNotPresentData
    }

    fun emitPage() {
        // Each call sets at most one stream, and calling it again re-delivers the same payload to
        // that stream's observers.
        when (handle) {
            "page_direct_polling" -> {
                directPollingData.value = payload as Bundle
            }
            "page_intent_app" -> {
                packageIntentData.value = payload as PackageIntentData
            }
            "page_native_otp" -> {
                nativeOtpData.value = payload as Bundle
            }
            "page_intent_app_not_present" -> {
                // Setting null still notifies active observers, so this marks the event without
                // any payload.
                intentAppNotPresentSource.value = null
            }
            "page_otp_verification" -> {
                otpVerificationData.value = payload as Bundle
            }
            "page_redirection" -> {
                redirectionData.value = payload as Bundle
            }
            "page_bank_transfer_polling" -> {
                bankVerificationData.value = payload as BankVerificationIM
            }
        }
    }
}
