/*
 * Declares the payment kit's Retrofit endpoints, one POST per method, with each path resolved
 * against the base URL of the Retrofit instance that builds this interface. Most methods take a
 * RequestBody that the caller has already encoded. Each returns a Call that sends nothing until
 * the caller executes or enqueues it. Two endpoints send form fields instead, and three also let
 * the caller attach headers. Each reply is converted into the response type paired with its
 * method.
 */
package payments.zomato.paymentkit.paymentmethods.api

import okhttp3.RequestBody
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.banksv2.bankdetails.BanksData
import payments.zomato.paymentkit.cards.request.GenericResponseContainer
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.cards.response.CardValidationResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.status.TransactionStatus.ResponseHolder
import payments.zomato.paymentkit.models.countryconsent.ConsentInitResponse
import payments.zomato.paymentkit.models.countryconsent.CountryData.CountryDataContainer
import payments.zomato.paymentkit.models.response.PaymentDetailsResponse
import payments.zomato.paymentkit.models.transaction.ResponseEnvelope
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse.VerifyPaymentResponseContainer
import payments.zomato.paymentkit.nativeotp.model.ResendOTPResponse
import payments.zomato.paymentkit.paymentmethodsv2.sections.Sections2
import payments.zomato.paymentkit.topupwallet.models.RechargeResponse.RechargeResponseContainer
import payments.zomato.paymentkit.upicollect.dto.response.AddVpaResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.WalletRechargeResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PaymentMethodsApi {
    /**
     * Sent as a form-encoded body with track_id and retry_count. retryCount is a non-null Int, so
     * that field is always present, while a null trackId makes Retrofit leave its field out.
     */
    @FormUrlEncoded
    @POST("verify_payment_status")
    fun verifyPaymentStatus(@Field("track_id") trackId: String?, @Field("retry_count") retryCount: Int): Call<VerifyPaymentResponseContainer>

    /**
     * Also form-encoded, and every parameter is nullable, so any of the three fields may be
     * missing from the body. data is a single string field, so the caller must turn any structured
     * content into a string first.
     */
    @FormUrlEncoded
    @POST("complete_payment")
    fun completePayment(@Field("flow_type") flowType: String?, @Field("track_id") trackId: String?, @Field("data") data: String?): Call<ResponseHolder>

    @POST("payment_pref_override")
    fun overridePaymentPreference(@Body body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    /**
     * paymentsApps goes out as the X-PAYMENTS-APPS header alongside the prebuilt body, and
     * Retrofit drops the header when the value is null.
     */
    @POST("make_payment")
    fun makePayment(@Body body: RequestBody?, @Header("X-PAYMENTS-APPS") paymentsApps: String?): Call<ResponseEnvelope>

    @POST("get_user_default_payment")
    fun getUserDefaultPayment(@Body body: RequestBody?, @HeaderMap queryMap: Map<String, String>?): Call<PaymentDetailsResponse>

    @POST("add_wallet")
    fun addWallet(@Body body: RequestBody?): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

    /**
     * Uses the same header-map handling as getUserDefaultPayment, and the Sections2 payload
     * arrives wrapped in ApiResponse2.
     */
    @POST("get_payment_methods_v3")
    fun getPaymentMethodsV3(@Body body: RequestBody?, @HeaderMap queryMap: Map<String, String>?): Call<ApiResponse2<Sections2>>

    @POST("link_wallet")
    fun linkWallet(@Body body: RequestBody?): Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>

    @POST("remove_wallet")
    fun removeWallet(@Body body: RequestBody?): Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

    /**
     * Both this method and getAllWallets parse into ZWalletWrapper.Container, so code that reads
     * one reply can read the other.
     */
    @POST("get_zomato_wallet")
    fun getZomatoWallet(@Body body: RequestBody?): Call<ZWalletWrapper.Container>

    @POST("add_money")
    fun addMoney(@Body body: RequestBody?): Call<WalletRechargeResponse.WalletRechargeResponseContainer>

    @POST("get_all_wallets")
    fun getAllWallets(@Body body: RequestBody?): Call<ZWalletWrapper.Container>

    @POST("resend_native_otp")
    fun resendNativeOtp(@Body body: RequestBody?): Call<ResendOTPResponse.Container>

    @POST("verify_and_save_vpa")
    fun verifyAndSaveVpa(@Body body: RequestBody?): Call<AddVpaResponse.Container>

    @POST("remove_user_vpa")
    fun removeUserVpa(@Body body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST("initiate_recharge_order")
    fun initiateRechargeOrder(@Body body: RequestBody?): Call<RechargeResponseContainer>

    @POST("complete_recharge_order")
    fun completeRechargeOrder(@Body body: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    /**
     * The path is the bare segment init, resolved against the base URL like every other endpoint
     * here, and the reply carries ConsentInitResponse inside ApiResponse2.
     */
    @POST("init")
    fun init(@Body body: RequestBody?): Call<ApiResponse2<ConsentInitResponse>>

    @POST("get_country_details")
    fun getCountryDetails(@Body body: RequestBody?): Call<CountryDataContainer>

    @POST("get_banks")
    fun getBanks(@Body body: RequestBody?): Call<ApiResponse2<BanksData>>

    /**
     * Call<Unit> means no response data is handed back, so the caller can judge the outcome only
     * from the HTTP response itself.
     */
    @POST("update_app_info_consent")
    fun updateAppInfoConsent(@Body body: RequestBody?): Call<Unit>

    @POST("edit_card")
    fun editCard(@Body body: RequestBody?): Call<GenericResponseContainer?>

    /**
     * Unlike addCard and editCard, which parse into GenericResponseContainer, card removal returns
     * a CardResponse wrapped in ApiResponse2.
     */
    @POST("remove_card")
    fun removeCard(@Body body: RequestBody?): Call<ApiResponse2<CardResponse>>

    @POST("get_card_validation_data")
    fun getCardValidationData(@Body body: RequestBody?): Call<CardValidationResponse>

    @POST("add_card")
    fun addCard(@Body body: RequestBody?): Call<GenericResponseContainer>

    /**
     * Call<Void> discards any body, so this method and resendCompletePaymentOtp report only the
     * HTTP status and headers.
     */
    @POST("complete_lazypay_payment")
    fun completeLazypayPayment(@Body body: RequestBody?): Call<Void>

    @POST("resend_complete_payment_otp")
    fun resendCompletePaymentOtp(@Body body: RequestBody?): Call<Void>

}
