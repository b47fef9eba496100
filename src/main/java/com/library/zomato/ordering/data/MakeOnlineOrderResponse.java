/*
 * Models the server reply to placing an online order and its payment step, filled by Gson from the
 * JSON under the container's "response" key. Status strings are compared case-insensitively
 * against the three constants. Some int flags are exposed as booleans by checking for exactly 1.
 * Alongside the mapped fields it keeps client-side state without Gson annotations: a
 * payment-success flag, payment and wallet types, a pre-order slot list and an in-memory Bundle.
 * Callers set these through setters after parsing.
 */
package com.library.zomato.ordering.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.ui.lib.data.action.AlertActionData;
import com.zomato.zdatakit.response.PackageUri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MakeOnlineOrderResponse implements Serializable {

    /**
     * The isStatus* checks use equalsIgnoreCase, so "SUCCESS" or "Success" from the server also
     * match these lower-case values.
     */
    public static final String PENDING = "pending";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";

    @Expose
    @SerializedName(value = "tab_id")
    String orderID;

    @Expose
    @SerializedName(value = "payments_hash")
    String paymentsHash;

    @Expose
    @SerializedName(value = "status")
    String status = "";

    @Expose
    @SerializedName(value = "tab")
    ZTab tab = new ZTab();

    @Expose
    @SerializedName(value = "order")
    Order order = new Order();

    @Expose
    @SerializedName(value = "code")
    int code = 0;

    @Expose
    @SerializedName(value = "message")
    String message = "";


    @Expose
    @SerializedName(value = "app_should_dismiss")
    int appShouldDismiss = 0;

    @Expose
    @SerializedName(value = "time_to_dismiss")
    int timeToDismiss = 0;

    @Expose
    @SerializedName(value = "checkout_url")
    String checkoutUrl = "";

    @Expose
    @SerializedName(value = "response_url")
    String responseUrl = "";

    @Expose
    @SerializedName(value = "track_id")
    String trackId = "";

    /**
     * Has no Gson annotations, so it is client state that callers set after parsing.
     */
    boolean wasPaymentSuccessful = false;

    @Expose
    @SerializedName(value = "postback_params")
    private HashMap<String, String> postbackParams = null;

    /**
     * Android Bundle held only in memory. It is not part of the Gson mapping, and it is not
     * java.io.Serializable, so it is transient and skipped by Java serialization.
     */
    transient Bundle bundleParams = new Bundle();

    public String getOrderID() {
        return orderID;
    }

    public String getPaymentsHash() {
        return paymentsHash;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ZTab getTab() {
        return tab;
    }

    public void setTab(ZTab tab) {
        this.tab = tab;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isAppShouldDismiss() {
        // Only the exact value 1 counts as true, so 2 or -1 from the server yields false.
        return appShouldDismiss == 1;
    }

    public void setAppShouldDismiss(boolean appShouldDismiss) {
        // Writes 1 or 0 back, so isAppShouldDismiss() returns the boolean that was set.
        if(appShouldDismiss)
            this.appShouldDismiss = 1;
        else
            this.appShouldDismiss = 0;
    }

    public int getTimeToDismiss() {
        return timeToDismiss;
    }

    public void setTimeToDismiss(int timeToDismiss) {
        this.timeToDismiss = timeToDismiss;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public boolean isWasPaymentSuccessful() {
        return wasPaymentSuccessful;
    }

    public void setWasPaymentSuccessful(boolean wasPaymentSuccessful) {
        this.wasPaymentSuccessful = wasPaymentSuccessful;
    }

    public Bundle getBundleParams() {
        return bundleParams;
    }

    public void setBundleParams(Bundle bundleParams) {
        this.bundleParams = bundleParams;
    }

    @SerializedName(value = "slots")
    @Expose
    private ArrayList<PreOrderSlot.Container> preOrderSlotContainers = new ArrayList<>();

    /**
     * Not annotated, so it holds slots only after a caller passes them to setPreOrderSlots.
     */
    private ArrayList<PreOrderSlot> preOrderSlots = new ArrayList<>();

    public ArrayList<PreOrderSlot.Container> getPreOrderSlotContainers() {
        return preOrderSlotContainers;
    }

    public ArrayList<PreOrderSlot> getPreOrderSlots() {
        return preOrderSlots;
    }

    public void setPreOrderSlots(ArrayList<PreOrderSlot> preOrderSlots) {
        this.preOrderSlots = preOrderSlots;
    }

    @Expose
    @SerializedName(value = "event_id")
    private int eventId = 0;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Expose
    @SerializedName(value = "auth_type_otp")
    private int authTypeOtp;

    @SerializedName(value = "otp_message")
    @Expose
    private String otpMessage;

    @SerializedName(value = "flow_type")
    @Expose
    private String flowType;

    @SerializedName(value = "intent")
    @Expose
    private PackageUri intent;

    @SerializedName(value = "popup")
    @Expose
    private AlertActionData popup;

    @SerializedName(value = "is_o2_sale")
    @Expose
    private boolean isO2Sale;

    @SerializedName(value = "installs_tracking")
    @Expose
    private InstallsTracking installsTracking;

    /**
     * Client-side values without annotations. They start as empty strings and change only through
     * their setters.
     */
    String paymentMethodType = "";
    String walletType = "";

    public boolean isAuthTypeOtp() {
        // Uses the same exact-1 rule as isAppShouldDismiss: 1 gives true, and 0 or any other value
        // gives false.
        return authTypeOtp == 1;
    }

    public void setAuthTypeOtp(int authTypeOtp) {
        // Takes the raw int, unlike setAppShouldDismiss, so any value can be stored, but only 1
        // reads back as true.
        this.authTypeOtp = authTypeOtp;
    }

    public String getOtpMessage() {
        return otpMessage;
    }

    public void setOtpMessage(String otpMessage) {
        this.otpMessage = otpMessage;
    }

    /**
     * Inner non-static class; it is Serializable so the outer object can be Java-serialized when
     * it is set.
     */
    public class PaymentSuccessData implements Serializable {

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        @SerializedName(value = "title")
        @Expose
        String title = "";


        @SerializedName(value = "subtitle")
        @Expose
        String subtitle = "";

    }

    @Expose
    @SerializedName(value = "poll_page_data")
    private PollingData pollingData;

    @Expose
    @SerializedName(value = "native_otp_bank_logo")
    private String nativeOTPBankLogo;

    @Expose
    @SerializedName(value = "native_otp_message")
    private String nativeOTPMessage;

    @Expose
    @SerializedName(value = "native_otp_screen_footer")
    private String nativeOTPScreenFooter;

    @Expose
    @SerializedName(value = "should_hide_retry_payment")
    private boolean shouldRetryPayment;

    public String getFlowType() {
        return flowType;
    }

    public PackageUri getIntent() {
        return intent;
    }

    public AlertActionData getPopup() {
        return popup;
    }

    public boolean isO2Sale() {
        return isO2Sale;
    }

    public InstallsTracking getInstallsTracking() {
        return installsTracking;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public boolean isStatusPending(){
        // The constant is on the left, so a null status gives false instead of throwing.
        return PENDING.equalsIgnoreCase(getStatus());
    }

    public boolean isStatusSuccessful(){
        return SUCCESS.equalsIgnoreCase(getStatus());
    }

    public boolean isStatusFailed(){
        return FAILED.equalsIgnoreCase(getStatus());
    }

    public boolean isValidTab(){
        // TextUtils.isEmpty treats null and "" alike, so a tab whose id is null or "" is invalid,
        // while one with id "42" is valid.
        return (tab != null) && (!TextUtils.isEmpty(tab.getId()));
    }

    public PollingData getPollingData() {
        return pollingData;
    }

    public void setPollingData(PollingData pollingData) {
        this.pollingData = pollingData;
    }

    @SerializedName(value = "native_otp_should_autofill")
    @Expose
    private boolean nativeOTPShouldAutofill;

    @SerializedName(value = "native_otp_autofill_regex")
    @Expose
    private String nativeOTPAutofillRegex;

    public String getNativeOTPBankLogo() {
        return nativeOTPBankLogo;
    }

    public String getNativeOTPMessage() {
        return nativeOTPMessage;
    }

    public String getNativeOTPScreenFooter() {
        return nativeOTPScreenFooter;
    }

    public boolean isShouldRetryPayment() {
        return shouldRetryPayment;
    }

    public void setShouldRetryPayment(boolean shouldRetryPayment) {
        this.shouldRetryPayment = shouldRetryPayment;
    }

    public PaymentSuccessData getPaymentSuccessData() {
        return paymentSuccessData;
    }

    @Expose
    @SerializedName(value = "payment_success_data")
    PaymentSuccessData paymentSuccessData;

    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName(value = "response")
        MakeOnlineOrderResponse makeOnlineOrderResponse = new MakeOnlineOrderResponse();

        public MakeOnlineOrderResponse getMakeOnlineOrderResponse() {
            return makeOnlineOrderResponse;
        }

        /**
         * Setter for the wrapped response.
         */
        public void setMakeOnlineOrderResponse(MakeOnlineOrderResponse makeOnlineOrderResponse) {
            this.makeOnlineOrderResponse = makeOnlineOrderResponse;
        }

    }


    public boolean getNativeOTPShouldAutofill() {
        return nativeOTPShouldAutofill;
    }

    public String getNativeOTPAutofillRegex() {
        return nativeOTPAutofillRegex;
    }

    public HashMap<String, String> getPostbackParams() {
        // Returns the map itself, which is null when the reply has no postback_params because the
        // field starts as null.
        return postbackParams;
    }

    /**
     * Inner non-static class that Gson fills; it is Serializable so a non-null
     * installsTracking can be Java-serialized with the outer object.
     */
    public class InstallsTracking implements Serializable {
        @SerializedName(value = "total_orders_till_date")
        @Expose
        private int totalOrdersTillDate;

        @SerializedName(value = "total_order_amount_till_date")
        @Expose
        private String totalOrderAmountTillDate;

        public String getTotalOrderAmountTillDate() {
            return totalOrderAmountTillDate;
        }

        public int getTotalOrdersTillDate() {
            return totalOrdersTillDate;
        }
    }
}
