/*
 * Declares the payment HTTP endpoints as a Retrofit interface, and each method returns a Call that
 * the caller executes or enqueues. GET endpoints carry their inputs as query parameters.
 * Form-encoded POSTs send individual fields. The other POSTs send a RequestBody the caller has
 * already built. Two calls also accept a header map whose entries are added to that request only.
 */
package com.zomato.library.payments.paymentmethods.api;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;
import com.zomato.library.payments.models.GsonGenericRemoveWalletResponse;
import com.zomato.library.payments.models.PaymentStatusResponse;
import com.zomato.library.payments.models.track.TrackStatusResponse;
import com.zomato.library.payments.models.resend.ResendStatusResponse;
import com.zomato.library.payments.nativeotp.model.ResendOTPResponse;
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBanksData;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodsEnvelope;
import com.zomato.library.payments.upicollect.DTO.addvpa.AddVPAResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentMethodsApi {

    /**
     * Retrofit leaves out null boxed or String query values, so any of these may be null.
     * cartAmount is a primitive double and is always sent. The header map's entries are added to
     * this request.
     */
    @GET("payments/get_payment_methods_v2")
    Call<PaymentMethodsEnvelope> getPaymentMethods(@Query("res_id") Integer resId, @Query("payment_settings_page") Integer paymentSettingsPage, @Query("service_type") String serviceType, @Query("voucher_code") String voucherCode, @Query("cart_amount") double cartAmount, @Query("runner_tip") String runnerTip, @Query("city_id") Integer cityId, @Query("additional_params") String additionalParams, @HeaderMap Map<String, String> authHeaders, @Query("delivery_mode") String deliveryMode);

    @FormUrlEncoded
    @POST("payments/remove_user_bank_account_details")
    Call<PaymentStatusResponse.StatusResponseContainer> removeBankAccount(@Field("bank_account_id") String bankAccountId);

    /**
     * retry_count is a primitive int, so it is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("payments/verify_payment_status")
    Call<ResendStatusResponse.ResendStatusContainer> verifyPaymentStatus(@Field("track_id") String trackId,@Field("retry_count") int count);

    /**
     * data is sent as one opaque form field; any structure inside it has to be encoded by the
     * caller.
     */
    @FormUrlEncoded
    @POST("payments/complete_payment.json")
    Call<TrackStatusResponse.TrackStatusContainer> completePayment(@Field("flow_type") String flowType,@Field("track_id") String trackId,@Field("data")String data);

    /**
     * service_type travels in the query string, while the body is the caller's RequestBody sent
     * with its own media type.
     */
    @POST("payments/remove_wallet.json")
    Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> removeWallet(@Query("service_type") String serviceType, @Body RequestBody body);

    @GET("payments/get_banks_for_disbursement")
    Call<DisbursementBanksData.DisbursementBanksEnvelope> getBanksForDisbursement(@HeaderMap Map<String, String> authHeaders);

    /**
     * The body must be built by the caller. The response is unwrapped through the generic
     * container type.
     */
    @POST("payments/payment_pref_override")
    Call<GSONGenericResponseObject.GsonGenericResponseContainer>
    updatePaymentPreference(@Body RequestBody body);

    @FormUrlEncoded
    @POST("payments/add_user_bank_account_details")
    Call<PaymentStatusResponse.StatusResponseContainer> addBankAccount(@Field("account_no") String accountNo, @Field("account_name") String accountName, @Field("bank_code") String bankCode);

    @POST("payments/resend_native_otp")
    Call<ResendOTPResponse.Container> resendNativeOtp(@Body RequestBody requestBody);

    @POST("payments/save_user_vpa")
    Call<AddVPAResponse.Container> saveUserVpa(@Body RequestBody requestBody);

    @POST("payments/remove_user_vpa")
    Call<GSONGenericResponseObject.GsonGenericResponseContainer> removeUserVpa(@Body RequestBody body);
}
