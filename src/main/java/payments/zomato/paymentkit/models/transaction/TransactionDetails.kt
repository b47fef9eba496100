/*
 * Models the transaction block of a payment response read by Gson: flow type, redirect URLs, track
 * id, an app intent, native OTP screen settings, polling data and bank transfer details. All
 * fields but the last have private setters, so callers only read values that deserialization
 * filled in. A missing key leaves the initial value: null for objects and strings, 0 for
 * authTypeOtp and false for most flags.
 */
package payments.zomato.paymentkit.models.transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.utility.datakitutils.response.PackageIntentData

class TransactionDetails {

    @Expose
    @SerializedName("flow_type")
    var flowType: String? = null
        private set

    @Expose
    @SerializedName("response_url")
    var responseUrl: String? = null
        private set

    @Expose
    @SerializedName("checkout_url")
    var checkoutUrl: String? = null
        private set

    @Expose
    @SerializedName("track_id")
    var trackId: String? = null
        private set

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("intent")
    var intent: PackageIntentData? = null
        private set

    @Expose
    @SerializedName("otp_message")
    var otpMessage: String? = null
        private set

    @Expose
    @SerializedName("auth_type_otp")
    var authTypeOtp: Int = 0
        private set

    @Expose
    @SerializedName("native_otp_bank_logo")
    var nativeOtpBankLogo: String? = null
        private set

    @Expose
    @SerializedName("native_otp_message")
    var nativeOtpMessage: String? = null
        private set

    @Expose
    @SerializedName("native_otp_screen_footer")
    var nativeOtpScreenFooter: String? = null
        private set

    @Expose
    @SerializedName("native_otp_show_resend_button")
    var nativeOtpShowResendButton: Boolean = false
        private set

    @Expose
    @SerializedName("native_otp_should_autofill")
    var nativeOtpShouldAutofill: Boolean = false
        private set

    /**
     * The autofill pattern is kept as raw text; nothing in this class compiles or checks it.
     */
    @Expose
    @SerializedName("native_otp_autofill_regex")
    var nativeOtpAutofillRegex: String? = null
        private set

    @Expose
    @SerializedName("poll_page_data")
    var pollPageData: PollingData? = null
        private set

    @Expose
    @SerializedName("bank_transfer_details")
    var bankTransferDetails: BankTransferDetails? = null
        private set

    /**
     * The only field declared val, and the only flag that starts true, so it reads true unless the
     * response sets it to false.
     */
    @Expose
    @SerializedName("native_otp_show_redirection_message")
    val nativeOtpShowRedirectionMessage: Boolean = true
}
