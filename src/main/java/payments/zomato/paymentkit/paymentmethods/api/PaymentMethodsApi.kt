package payments.zomato.paymentkit.paymentmethods.api

import okhttp3.RequestBody
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.banksv2.model.BanksData
import payments.zomato.paymentkit.cards.request.GenericResponseContainer
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.cards.response.CardValidationResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.status.ResponseHolder
import payments.zomato.paymentkit.models.countryconsent.ConsentInitResponse
import payments.zomato.paymentkit.models.countryconsent.CountryDataContainer
import payments.zomato.paymentkit.models.response.PaymentDetailsResponse
import payments.zomato.paymentkit.models.transaction.ResponseEnvelope
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponseContainer
import payments.zomato.paymentkit.nativeotp.model.ResendOtpContainer
import payments.zomato.paymentkit.paymentmethodsv2.sections.Sections2
import payments.zomato.paymentkit.topupwallet.models.RechargeResponseContainer
import payments.zomato.paymentkit.upicollect.dto.vpa.response.VpaResponseContainer
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.WalletRechargeResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import retrofit2.Call
import retrofit2.b.a
import retrofit2.b.c
import retrofit2.b.e
import retrofit2.b.i
import retrofit2.b.j
import retrofit2.b.o

/**
 * Retrofit service for the payment endpoints, every one a POST relative to the client's base URL.
 * Annotation names are single letters: e marks form-encoded, c a form field, a the raw request
 * body, i one header, j a header map, o the POST path.
 */
interface PaymentMethodsApi {
    /**
     * Form-encoded, so track_id and retry_count go as fields; a null trackId leaves that field out
     * rather than sending an empty value.
     */
    @e
    @o(a = "verify_payment_status")
    fun verifyPaymentStatus(@c(a = "track_id") trackId: String?, @c(a = "retry_count") retryCount: Int): Call<VerifyPaymentResponseContainer>

    /**
     * Form-encoded like verifyPaymentStatus; data travels as one opaque string field, so any
     * structure inside it must already be serialized by the caller.
     */
    @e
    @o(a = "complete_payment")
    fun completePayment(@c(a = "flow_type") flowType: String?, @c(a = "track_id") trackId: String?, @c(a = "data") data: String?): Call<ResponseHolder>

    @o(a = "payment_pref_override")
    fun overridePaymentPreference(@a body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    /**
     * The X-PAYMENTS-APPS header is set per call; when paymentsApps is null Retrofit leaves the
     * header off.
     */
    @o(a = "make_payment")
    fun makePayment(@a body: RequestBody?, @i(a = "X-PAYMENTS-APPS") paymentsApps: String?): Call<ResponseEnvelope>

    /**
     * The queryMap here goes out as request headers, not URL query parameters.
     */
    @o(a = "get_user_default_payment")
    fun getUserDefaultPayment(@a body: RequestBody?, @j queryMap: Map<String?, String?>?): Call<PaymentDetailsResponse>

    @o(a = "add_wallet")
    fun addWallet(@a body: RequestBody?): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

    /**
     * The map is sent as headers, as in getUserDefaultPayment; the result wraps Sections2 in
     * ApiResponse2.
     */
    @o(a = "get_payment_methods_v3")
    fun getPaymentMethodsV3(@a body: RequestBody?, @j queryMap: Map<String?, String?>?): Call<ApiResponse2<Sections2>>

    @o(a = "link_wallet")
    fun linkWallet(@a body: RequestBody?): Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>

    @o(a = "remove_wallet")
    fun removeWallet(@a body: RequestBody?): Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

    @o(a = "get_zomato_wallet")
    fun getZomatoWallet(@a body: RequestBody?): Call<ZWalletWrapper.Container>

    @o(a = "add_money")
    fun addMoney(@a body: RequestBody?): Call<WalletRechargeResponse.WalletRechargeResponseContainer>

    @o(a = "get_all_wallets")
    fun getAllWallets(@a body: RequestBody?): Call<ZWalletWrapper.Container>

    @o(a = "resend_native_otp")
    fun resendNativeOtp(@a body: RequestBody?): Call<ResendOtpContainer?>

    @o(a = "verify_and_save_vpa")
    fun verifyAndSaveVpa(@a body: RequestBody?): Call<VpaResponseContainer>

    @o(a = "remove_user_vpa")
    fun removeUserVpa(@a body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @o(a = "initiate_recharge_order")
    fun initiateRechargeOrder(@a body: RequestBody?): Call<RechargeResponseContainer>

    @o(a = "complete_recharge_order")
    fun completeRechargeOrder(@a body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @o(a = "init")
    fun init(@a body: RequestBody?): Call<ApiResponse2<ConsentInitResponse>>

    @o(a = "get_country_details")
    fun getCountryDetails(@a body: RequestBody?): Call<CountryDataContainer>

    @o(a = "get_banks")
    fun getBanks(@a body: RequestBody?): Call<ApiResponse2<BanksData?>>

    /**
     * Nothing useful is read from the body; only success or failure matters to callers.
     */
    @o(a = "update_app_info_consent")
    fun updateAppInfoConsent(@a body: RequestBody?): Call<Unit>

    @o(a = "edit_card")
    fun editCard(@a body: RequestBody?): Call<GenericResponseContainer?>

    @o(a = "remove_card")
    fun removeCard(@a body: RequestBody?): Call<ApiResponse2<CardResponse>>

    @o(a = "get_card_validation_data")
    fun getCardValidationData(@a body: RequestBody?): Call<CardValidationResponse>

    @o(a = "add_card")
    fun addCard(@a body: RequestBody?): Call<GenericResponseContainer>

    /**
     * Void response: callers get only the HTTP status, never a parsed body.
     */
    @o(a = "complete_lazypay_payment")
    fun completeLazypayPayment(@a body: RequestBody?): Call<Void>

    @o(a = "resend_complete_payment_otp")
    fun resendCompletePaymentOtp(@a body: RequestBody?): Call<Void>

}
