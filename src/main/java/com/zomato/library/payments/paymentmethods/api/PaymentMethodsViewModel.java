/*
 * Loads a screen's payment methods from the API and turns them into flat adapter item lists for a
 * RecyclerView, using request values read from the screen's argument Bundle. A call to create
 * stores one static instance that getInstance hands out. refresh re-reads the Bundle and fetches a
 * new PaymentMethodsEnvelope, and a successful load stores it in paymentData before starting the
 * wallet-list task. Each add or remove call posts to the API, reports through
 * PaymentActionCallback and, on success, calls refresh to reload everything. The item builders
 * read paymentData without null checks, so they depend on a prior successful load. They share the
 * sectionHeaderPending flag, which marks only the first item appended after each section header as
 * enabled.
 */
package com.zomato.library.payments.paymentmethods.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.zcardkit.CardRepository;
import com.library.zomato.zcardkit.callbacks.CardCallbacks.StatusCallback;
import com.library.zomato.zcardkit.network.requests.CardDeleteRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.banks.BankTransferOptionContainer;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentHeaders;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.linkpaytm.LinkWalletModel;
import payments.zomato.paymentkit.models.GSONGenericResponseObject;
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer;
import com.zomato.library.payments.models.GsonGenericRemoveWalletResponse;
import com.zomato.library.payments.models.GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer;
import com.zomato.library.payments.models.PaymentCategoryType;
import com.zomato.library.payments.models.PaymentStatusResponse.StatusResponseContainer;
import com.zomato.library.payments.paymentmethods.bank.data.AddBankIM;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.PaymentCategory;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodsData;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodsEnvelope;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.UpiOptionContainer;
import com.zomato.library.payments.paymentmethods.model.data.UserUsedPayment;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentExpandableGroupItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentLabelItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentMethodItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentOptionItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentOptionItemBuilder;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentSpacerItem;
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallet.task.WalletListTask;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentMethodsViewModel extends BasePresenter<BasePresenter.ViewContract> {

    /**
     * The last instance built by create. Each create call replaces it, and getInstance throws
     * until create has run once.
     */
    private static PaymentMethodsViewModel instance;

    private String source;
    private String orderContext;
    private int cityId;
    private int resId;
    boolean isDelivery;
    private boolean isSelectionMode;
    /**
     * Stays 0 unless the Bundle holds "sub_total_amount". It is sent to the API even when 0 and is
     * passed as text to the load analytics.
     */
    double subTotalAmount = 0;
    private String voucherCode;
    private String paymentInfoData;
    /**
     * Created on the first linkWallet call with the session source, then reused by later calls.
     */
    private CardRepository cardKitManager;

    /**
     * Final and filled in place by loadWallets (clear, then addAll), so a list obtained from
     * getWallets sees later loads.
     */
    private final List<ZWallet> wallets = new ArrayList<>();

    /**
     * Retrofit service built once in the constructor. Every API call below goes through it.
     */
    private PaymentMethodsApi paymentMethodsApi;

    /**
     * Replaces the static instance, then applies the selection mode before returning it. Selection
     * mode decides which analytics event a successful load sends.
     */
    public static PaymentMethodsViewModel create(
            String tag, PaymentMethodsView contract, Bundle arguments, boolean isSelectionMode) {
        instance = new PaymentMethodsViewModel(tag, contract, arguments);
        instance.setSelectionMode(isSelectionMode);
        return instance;
    }

    /**
     * Fails with RepositoryNeverInitializedException until create has stored an instance.
     */
    public static PaymentMethodsViewModel getInstance() throws RepositoryNeverInitializedException {
        if (instance == null) {
            throw new RepositoryNeverInitializedException();
        }
        return instance;
    }

    private PaymentMethodsViewModel(String tag, PaymentMethodsView contract, Bundle arguments) {
        super(tag, contract, arguments);

        // Only a default until the first load. onAction overwrites it with Bundle.getBoolean,
        // which gives false when "is_delivery" is missing.
        isDelivery = true;
        paymentMethodsApi = RetrofitServiceFactory.create(PaymentMethodsApi.class);
    }

    /**
     * Null until the first successful load, and replaced only by later successful loads.
     * buildLinkWalletModel, getBanks, getBankTransferBanks and both item builders dereference it
     * directly, so they must run after the view has been told the payments loaded.
     */
    private PaymentMethodsEnvelope paymentData;

    /**
     * onError receives null when the request failed or the response had no usable body. It
     * receives the server's message when the server answered with a status other than "success".
     */
    public interface PaymentActionCallback {

        void onSuccess(String message);

        void onError(String errorMessage);
    }

    /**
     * The screen's side of the payment methods: the load events the view model reports through
     * ViewContract reach the screen under these names.
     */
    public interface PaymentMethodsView extends ViewContract {

        void onItemsRefreshed();

        void onLoadStarted();

        void onLoadFinished();

        void onPaymentsLoaded();

        void onPaymentsUpdated();

        /**
         * Default forwarding used by loadWallets once wallets arrive or none are found. A screen
         * that overrides onItemsRefreshed gets both cases.
         */
        default void refreshView() {
            onItemsRefreshed();
        }

        @Override
        default void onResume2() {
            onLoadStarted();
        }

        @Override
        default void onStart2() {
            onPaymentsLoaded();
        }

        @Override
        default void onStop() {
            onLoadFinished();
        }

        /**
         * Left empty, so the unlock hook does nothing for payment screens.
         */
        @Override
        default void onPreUnlock() {
        }
    }

    /**
     * Full reload. onResume2 tells the view a load started (onLoadStarted), onEvent is a no-op,
     * and onAction re-reads the arguments and fires the request. Every successful add or remove
     * ends here, so one success costs a new payment-methods request plus a wallet-list request.
     */
    public void refresh() {
        contract.onResume2();
        onEvent(tag, new HashMap<>(1));
        onAction(tag, new HashMap<>(1));
    }

    /**
     * No event handling, so the call from refresh has no effect.
     */
    @Override
    protected void onEvent(String eventType, Map<String, String> payload) {

    }

    @Override
    protected void onAction(String actionType, Map<String, String> payload) {

        // Every load re-reads all request values from the Bundle. Missing ints fall back to 0 and
        // missing strings to "", which the request below then turns into null.
        resId = arguments.getInt("res_id", 0);
        source = arguments.getString("source", "");
        voucherCode = arguments.getString("voucher_code", "");
        orderContext = arguments.getString(SelectSavedPaymentMethodsActivity.KEY_TIP_AMOUNT, "");
        cityId = arguments.getInt("city_id", 0);
        paymentInfoData = arguments.getString("payment_info_data", "");
        isDelivery = arguments.getBoolean("is_delivery");
        // Written only when the key is present. Without it the value from an earlier load, or the
        // initial 0, is sent.
        if (arguments.containsKey("sub_total_amount")) {
            subTotalAmount = arguments.getDouble("sub_total_amount");
        }
        // Stays null for an unknown source when the session has no source either.
        String paymentMethodsInfo = null;

        // Maps the calling page to the product key sent to the API. For example, "buy_gold_page"
        // sends "RED". Any other source, including "accounts_page" and "", uses the PaymentSession
        // source when it is non-empty, and null otherwise.
        switch (source) {
            case "buy_treats_page":
                paymentMethodsInfo = "ZA_SUBSCRIPTION";
                break;
            case "buy_gold_page":
                paymentMethodsInfo = "RED";
                break;
            case "buy_events_page":
                paymentMethodsInfo = "ZEVENTS";
                break;
            case "zomaland_cart":
                paymentMethodsInfo = "ZOMALAND";
                break;
            case "order_cart_page":
                paymentMethodsInfo = "DELIVERY";
                break;
            case "deals_cart":
                paymentMethodsInfo = "ZOMATO_DEALS";
                break;
            case "infinity_cart":
                paymentMethodsInfo = "INFINITY";
                break;
            case "zomato_pay_cart":
                paymentMethodsInfo = "CASHLESS";
                break;
            case "buy_tips_page":
                paymentMethodsInfo = "ZTIP";
                break;
            case "post_order_payment":
                paymentMethodsInfo = "DELIVERY_BP";
                break;
            default:
                if (!TextUtils.isEmpty(PaymentSession.getInstance().getSource())) {
                    paymentMethodsInfo = PaymentSession.getInstance().getSource();
                }
                break;
        }

        // Only two values are possible: "delivery" when isDelivery is true, "takeaway" otherwise.
        String deliveryType = isDelivery ? "delivery" : "takeaway";

        // Zero ids and empty strings are passed as null rather than as 0 or "". The second
        // argument is 1 only for the accounts page and null everywhere else, while subTotalAmount
        // is always sent as a number.
        paymentMethodsApi
                .getPaymentMethods(
                        resId == 0 ? null : resId,
                        Objects.equals(source, "accounts_page") ? 1 : null,
                        paymentMethodsInfo,
                        TextUtils.isEmpty(voucherCode) ? null : voucherCode,
                        subTotalAmount,
                        TextUtils.isEmpty(orderContext) ? null : orderContext,
                        cityId == 0 ? null : cityId,
                        !TextUtils.isEmpty(paymentInfoData) ? paymentInfoData : null,
                        PaymentHeaders.getHeaders(),
                        deliveryType)
                .enqueue(
                        new ApiCallback<PaymentMethodsEnvelope>() {

                            @Override
                            public void onResponseImpl(
                                    Call<PaymentMethodsEnvelope> call,
                                    Response<PaymentMethodsEnvelope> response) {
                                // Only a successful response with a body replaces paymentData. Any
                                // other response leaves the previous data as is and calls onStop.
                                if (response.isSuccessful() && response.body() != null) {
                                    // Stored before the view is told, so the view's reaction to
                                    // onStart2 can already build items from the new envelope.
                                    PaymentMethodsViewModel.this.paymentData = response.body();

                                    // On a PaymentMethodsView, onStart2 runs onPaymentsLoaded. The
                                    // wallet request then starts, and its result triggers a second
                                    // refreshView later.
                                    contract.onStart2();
                                    loadWallets();

                                    // track load
                                    if (isSelectionMode()) {
                                        // Selection mode sends the add-methods event with only the
                                        // subtotal and source.
                                        PaymentAnalytics.trackAddPaymentMethodsLoaded(
                                                String.valueOf(subTotalAmount), source);
                                    } else {
                                        // Outside selection mode the event also carries the res id
                                        // and the whole envelope serialized as JSON, so its size
                                        // grows with the response.
                                        PaymentAnalytics.trackSavedPaymentMethodsLoaded(
                                                String.valueOf(resId),
                                                source,
                                                String.valueOf(subTotalAmount),
                                                paymentData != null
                                                        ? ResponseParser.toJson(paymentData)
                                                        : "");
                                    }
                                } else {
                                    // On a PaymentMethodsView, onStop runs onLoadFinished. A
                                    // failed or empty response keeps the previous paymentData.
                                    contract.onStop();
                                }
                            }

                            // A transport failure stops the view. HTTP errors are handled in
                            // onResponseImpl.
                            @Override
                            public void onFailureImpl(
                                    Call<PaymentMethodsEnvelope> call, Throwable t) {
                                // Transport failures end the same way as HTTP errors: the view is
                                // told the load finished and the old data stays.
                                contract.onStop();
                            }
                        });
    }

    /**
     * Runs after each successful load. An earlier task that is still running is cancelled first,
     * so only the newest wallet list can land in the wallets field.
     */
    void loadWallets() {
        if (walletsTask != null) {
            walletsTask.cancel(true);
        }

        walletsTask =
                new WalletListTask() {
                    @Override
                    protected void showLoading() {}

                    @Override
                    protected void hideLoading() {}

                    @Override
                    protected void onWalletsLoaded(ArrayList<ZWallet> wallets) {

                        // A null list keeps the current wallets and skips the view refresh. A
                        // non-null list, even an empty one, replaces them.
                        if (wallets != null && PaymentMethodsViewModel.this.wallets != null) {
                            PaymentMethodsViewModel.this.wallets.clear();
                            PaymentMethodsViewModel.this.wallets.addAll(wallets);

                            if (contract != null
                                    && contract instanceof PaymentMethodsView) {
                                ((PaymentMethodsView) contract).refreshView();
                            }
                        }
                    }

                    @Override
                    protected void onNoWallets() {
                        // When no wallets are reported, the view is still refreshed so it can
                        // redraw, but the existing wallets list is left untouched.
                        if (contract != null
                                && contract instanceof PaymentMethodsView) {
                            ((PaymentMethodsView) contract).refreshView();
                        }
                    }
                };
        // The task receives the session state and an empty second argument on every run.
        walletsTask.start(PaymentSession.getInstance().getState(), "");
    }

    /**
     * Returns the card vault type from the loaded envelope, or "" when nothing has loaded. If any
     * step in the getter chain is null, the NullPointerException is logged and "" is returned as
     * well.
     */
    public String getPaymentDataId() {
        if (paymentData != null) {
            try {
                return paymentData.getResponse().getData().getCardVaultSettings().getVaultType();
            } catch (NullPointerException e) {
                ZCrashLogger.logException(e);
            }
        }
        return "";
    }

    /**
     * Latest wallet task, kept so the next loadWallets can cancel it.
     */
    private WalletListTask walletsTask;

    /**
     * A null UPI is rejected locally with onError(null) and no request. Otherwise the UPI's id and
     * payment type go to the shared preference update with status "add".
     */
    public void addUpi(ZUpi zUpi, final PaymentActionCallback callback) {
        if (zUpi == null) {
            callback.onError(null);
            return;
        }
        // The int id is widened to long for the shared form builder, then written to the form as
        // decimal text.
        updatePaymentMethod(
                (long) zUpi.getUpiId(),
                zUpi.getPaymentType(),
                "add",
                "UPI",
                "ADDED",
                callback);
    }

    /**
     * Mirrors addUpi with status "remove". The list reloads only when the server reports success.
     */
    public void removeUpi(ZUpi zUpi, final PaymentActionCallback callback) {
        if (zUpi == null) {
            callback.onError(null);
            return;
        }

        updatePaymentMethod(
                (long) zUpi.getUpiId(),
                zUpi.getPaymentType(),
                "remove",
                "UPI",
                "REMOVED",
                callback);
    }

    /**
     * bankAccountDetail must be non-null because its id is read before any check. A server answer
     * whose inner response reports failure is reported as onError(null), so its display message is
     * not shown.
     */
    public void removeBankAccount(
            BankAccountDetail bankAccountDetail, final PaymentActionCallback callback) {
        paymentMethodsApi
                .removeBankAccount(bankAccountDetail.getBankAccountId())
                .enqueue(
                        new ApiCallback<StatusResponseContainer>() {
                            @Override
                            public void onResponseImpl(
                                    Call<StatusResponseContainer> call,
                                    Response<StatusResponseContainer> response) {
                                // Any missing layer (response, body, inner response) or an inner
                                // isSuccess of false is treated as a failure. The requireNonNull
                                // calls cannot throw here because the earlier terms already ruled
                                // out null.
                                if (response == null
                                        || !response.isSuccessful()
                                        || response.body() == null
                                        || Objects.requireNonNull(response.body()).getResponse()
                                                == null
                                        || !Objects.requireNonNull(
                                                        Objects.requireNonNull(response.body())
                                                                .getResponse())
                                                .isSuccess()) {
                                    // Reuses the failure path so that both rejected answers and
                                    // network errors reach the caller only as onError(null).
                                    onFailureImpl(call, new Throwable("Invalid API response"));
                                    return;
                                }

                                // The caller gets the server's display message before refresh
                                // starts the reload.
                                callback.onSuccess(
                                        Objects.requireNonNull(
                                                        Objects.requireNonNull(response.body())
                                                                .getResponse())
                                                .getDisplayMessage());

                                refresh();
                            }

                            @Override
                            public void onFailureImpl(
                                    Call<StatusResponseContainer> call, Throwable t) {
                                callback.onError(null);
                            }
                        });
    }

    /**
     * Posts a form with payment_method_id, payment_method_type and pref_status; for example, bank
     * 17 removed from net banking sends "17", "netbanking", "remove". An HTTP error, missing body
     * or missing container gives onError(null). A status of exactly "success" gives
     * onSuccess(message) and then refresh. Any other status gives onError with the server's
     * message.
     */
    private void updatePaymentMethod(
            Long paymentMethodId,
            String paymentMethodType,
            String preferenceStatus,
            String messageHeader,
            final String trackKey,
            final PaymentActionCallback callback) {
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("payment_method_id", String.valueOf(paymentMethodId));
        requestBody.add("payment_method_type", paymentMethodType);
        requestBody.add("pref_status", preferenceStatus);

        paymentMethodsApi
                .updatePaymentPreference(requestBody.build())
                .enqueue(
                        new ApiCallback<GsonGenericResponseContainer>() {
                            @Override
                            public void onResponseImpl(
                                    Call<GsonGenericResponseContainer> call,
                                    Response<GsonGenericResponseContainer> response) {
                                if (!response.isSuccessful() || response.body() == null) {
                                    callback.onError(null);
                                    return;
                                }

                                GSONGenericResponseObject responseModel =
                                        response.body().getResponseContainer();

                                if (responseModel == null) {
                                    callback.onError(null);
                                    return;
                                }

                                // The comparison is case-sensitive and null-safe, so a null status
                                // or "SUCCESS" counts as a failure.
                                if ("success".equals(responseModel.getStatus())) {
                                    callback.onSuccess(responseModel.getMessage());
                                    refresh();
                                } else {
                                    callback.onError(responseModel.getMessage());
                                }
                            }

                            @Override
                            public void onFailureImpl(
                                    Call<GsonGenericResponseContainer> call, Throwable t) {
                                callback.onError(null);
                            }
                        });
    }

    /**
     * zBank must be non-null because, unlike addUpi, there is no guard before its id is read. Net
     * banking and bank transfer differ only in the payment_method_type sent.
     */
    public void addNetBanking(ZBank zBank, final PaymentActionCallback callback) {
        updatePaymentMethod(
                (long) zBank.getId(),
                "netbanking",
                "add",
                "BANK",
                "ADDED",
                callback);
    }

    public void addBankTransfer(ZBank zBank, final PaymentActionCallback callback) {
        updatePaymentMethod(
                (long) zBank.getId(),
                "bank_transfer",
                "add",
                "BANK",
                "ADDED",
                callback);
    }

    /**
     * Takes the raw bank id rather than a ZBank, so a caller can remove a bank without holding the
     * model.
     */
    public void removeNetBanking(int bankId, final PaymentActionCallback callback) {

        updatePaymentMethod(
                (long) bankId,
                "netbanking",
                "remove",
                "BANK",
                "REMOVED",
                callback);
    }

    public void removeBankTransfer(int bankId, final PaymentActionCallback callback) {
        updatePaymentMethod(
                (long) bankId,
                "bank_transfer",
                "remove",
                "BANK",
                "REMOVED",
                callback);
    }

    /**
     * Same outcome rules as updatePaymentMethod, but the form holds only wallet_id and the call
     * also carries the current PaymentSession source.
     */
    public void removeWallet(int wallet_id, final PaymentActionCallback callback) {
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("wallet_id", String.valueOf(wallet_id));

        paymentMethodsApi
                .removeWallet(PaymentSession.getInstance().getSource(), requestBody.build())
                .enqueue(
                        new ApiCallback<GsonGenericRemoveWalletResponseContainer>() {

                            @Override
                            public void onResponseImpl(
                                    Call<GsonGenericRemoveWalletResponseContainer> call,
                                    Response<GsonGenericRemoveWalletResponseContainer> response) {
                                if (!response.isSuccessful() || response.body() == null) {
                                    callback.onError(null);
                                    return;
                                }

                                GsonGenericRemoveWalletResponse responseModel =
                                        response.body().getRemoveWalletResponse();

                                if (responseModel == null) {
                                    callback.onError(null);
                                    return;
                                }

                                // As elsewhere, only the exact status "success" triggers the
                                // reload.
                                if ("success".equals(responseModel.getStatus())) {
                                    callback.onSuccess(responseModel.getMessage());
                                    refresh();
                                } else {
                                    callback.onError(responseModel.getMessage());
                                }
                            }

                            @Override
                            public void onFailureImpl(
                                    Call<GsonGenericRemoveWalletResponseContainer> call,
                                    Throwable t) {
                                callback.onError(null);
                            }
                        });
    }

    /**
     * Sends a CardDeleteRequest built from walletId through the card repository. Success reports
     * the message and reloads. Failure passes the repository's message through unchanged and does
     * not reload.
     */
    public void linkWallet(int walletId, final PaymentActionCallback callback) {
        CardDeleteRequest request = new CardDeleteRequest(walletId);
        if (cardKitManager == null) {
            cardKitManager = new CardRepository(PaymentSession.getInstance().getSource());
        }

        cardKitManager.deleteCard(
                request,
                new StatusCallback() {
                    @Override
                    public void onSuccess(String message) {
                        notifySuccessAndRefresh(callback, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onError(message);
                    }
                });
    }

    /**
     * The callback runs before the reload starts, so the caller can react, for example by showing
     * the message, while the list is being refetched.
     */
    private void notifySuccessAndRefresh(PaymentActionCallback callback, String message) {
        callback.onSuccess(message);
        refresh();
    }

    /**
     * Copies the user's ISD code, country id, phone and email from the loaded envelope, and the
     * wallet's name, type and category from the subtype. Requires a loaded paymentData.
     */
    public LinkWalletModel buildLinkWalletModel(Subtype subtype) {
        LinkWalletModel xtra = new LinkWalletModel();
        xtra.countryIsdCode = paymentData.getResponse().getData().getCountryIsdCode();
        xtra.countryId = paymentData.getResponse().getData().getCountryId();
        xtra.phone = paymentData.getResponse().getData().getPhoneNumber();
        xtra.email = paymentData.getResponse().getData().getEmail();
        xtra.walletName = subtype.getDisplayText();
        xtra.walletType = subtype.getType();
        xtra.paymentCategory = subtype.getPaymentCategory();
        return xtra;
    }

    /**
     * Returns the envelope's own list, not a copy made here, so changes by the caller show up in
     * later builds.
     */
    public List<ZBank> getBanks() {
        return paymentData.getResponse().getData().getBanks();
    }

    /**
     * Distinguishes "no bank-transfer data" (null) from "data without banks" (empty list). For
     * example, containers with banks A, none and B give [A, B].
     */
    public List<ZBank> getBankTransferBanks() {
        List<ZBank> bankTransferBanks = new ArrayList<>();
        List<BankTransferOptionContainer> bankTransferOptions =
                paymentData.getResponse().getData().getBankTransferOptions();

        if (bankTransferOptions == null) {
            return null;
        }

        for (BankTransferOptionContainer container : bankTransferOptions) {
            if (container.getBank() != null) {
                bankTransferBanks.add(container.getBank());
            }
        }

        return bankTransferBanks;
    }

    /**
     * Builds the full list: an optional page header at index 0, then each category with its
     * section header and options. Calls consumeHeaderFlag, so it should be built in one pass.
     */
    public List<AdapterItem> buildPaymentItems() {
        ArrayList<AdapterItem> items = new ArrayList<>(5);

        String subDisplayAmount = getSubTotalLabel();

        if (!TextUtils.isEmpty(subDisplayAmount)) addPageHeader(items, subDisplayAmount);

        addCategories(items, paymentData.getResponse().getData().getPaymentCategories());

        return items;
    }

    /**
     * Gives "Pay " plus the Bundle's "sub_total" string, so "250.00" becomes "Pay 250.00". Returns
     * null when the key is missing or empty, which makes both builders skip the page header.
     */
    public String getSubTotalLabel() {
        if (arguments.containsKey("sub_total")
                && !TextUtils.isEmpty(arguments.getString("sub_total"))) {
            return "Pay " + arguments.getString("sub_total");
        }

        return null;
    }

    /**
     * Each category gets its header first, so the first option added for it is the one marked
     * enabled.
     */
    private void addCategories(ArrayList<AdapterItem> items, List<PaymentCategory> categories) {
        if (categories != null) {
            for (PaymentCategory category : categories) {
                addSectionHeader(items, category.getTitle(), category.getSubtitle());
                // Popup data is copied before the items are built, so saved banks, cards and UPI
                // options already carry it when wrapped in items.
                syncPopupData(category.getSubtypes(), category.getUserUsedPayments());
                // The wallet category takes the grouped path only when one of its subtypes matches
                // hasPaytmSubtype. Without such a subtype it is listed like any other category.
                if (category.getPaymentCategoryType() == PaymentCategoryType.THIRD_PARTY_WALLET
                        && hasPaytmSubtype(category.getSubtypes())) {
                    addPaytmWallets(items, category.getSubtypes());
                } else if (category.getPaymentCategoryType() == PaymentCategoryType.UPI) {
                    addUpiOptions(
                            items,
                            category.getSubtypes(),
                            paymentData.getResponse().getData().getUpiOptions());
                } else {
                    addSubtypes(items, category, false);
                }
            }
        }
    }

    /**
     * Copies each subtype's popup data onto saved banks, cards and UPI options of the same type
     * that have none.
     */
    private void syncPopupData(List<Subtype> subtypes, List<UserUsedPayment> userUsedPayments) {
        if (subtypes == null || userUsedPayments == null) {
            return;
        }

        // Every subtype is checked against every used payment, and a field is filled only while it
        // is still null. For example, if the first "card" subtype has no popup data and the second
        // has some, the card takes the second's.
        for (Subtype subtype : subtypes) {
            for (UserUsedPayment usedPayment : userUsedPayments) {
                if (usedPayment.getBank() != null) {
                    ZBank savedBank = usedPayment.getBank();
                    if (savedBank.getPopupData() == null && "bank".equals(subtype.getType())) {
                        savedBank.setPopupData(subtype.getPopupData());
                    }
                }
                if (usedPayment.getCard() != null) {
                    ZCard card = usedPayment.getCard();
                    if (card.getPopupData() == null && "card".equals(subtype.getType())) {
                        card.setPopupData(subtype.getPopupData());
                    }
                }
                if (usedPayment.getUpiOption() != null) {
                    ZUpi upi = usedPayment.getUpiOption();
                    if (upi.getPopupData() == null && "upi".equals(subtype.getType())) {
                        upi.setPopupData(subtype.getPopupData());
                    }
                }
            }
        }
    }

    /**
     * Adds nothing when the option list is empty, not even a placeholder, so the category shows
     * only its header.
     */
    private void addUpiOptions(
            ArrayList<AdapterItem> items,
            List<Subtype> subtypes,
            List<UpiOptionContainer> upiOptionContainers) {
        if (ListUtils.isEmpty(upiOptionContainers)) {
            return;
        }

        // Falls back to "" and a null category type when the first subtype is missing or has no
        // type. Only the first subtype is ever consulted.
        String paymentType = "";
        PaymentCategoryType paymentCategoryType = null;

        if (!ListUtils.isEmpty(subtypes) && subtypes.get(0) != null && subtypes.get(0).getType() != null) {
            paymentType = subtypes.get(0).getType();
            paymentCategoryType = subtypes.get(0).getPaymentCategoryType();
        }

        for (UpiOptionContainer upiOptionContainer : upiOptionContainers) {
            if (upiOptionContainer.getUpiOption() != null) {
                ZUpi zUpi = upiOptionContainer.getUpiOption();
                // Overwrites each option's payment type, so later add or remove calls send the
                // category's subtype type.
                zUpi.setPaymentType(paymentType);
                addUpiItem(items, zUpi, paymentCategoryType, false);
            }
        }
    }

    /**
     * Subtypes with a linked wallet are always listed. In the saved-methods list (usedPayment
     * true), other subtypes are listed only when PaymentUtils.isDirectPaymentMethod accepts their
     * type. The two inner checks exclude each other, so each subtype yields at most one item.
     */
    private void addSubtypes(ArrayList<AdapterItem> items, PaymentCategory category, boolean usedPayment) {
        if (category.getSubtypes() != null) {
            for (Subtype subtype : category.getSubtypes()) {
                if (subtype.getLinkedWallet() != null) {
                    addLinkedWalletItem(items, subtype, usedPayment, false);
                } else {
                    if (!usedPayment) {
                        addSubtypeItem(items, subtype, false);
                    }
                    if (usedPayment && PaymentUtils.isDirectPaymentMethod(subtype.getType())) {
                        addSubtypeItem(items, subtype, false);
                    }
                }
            }
        }
    }

    /**
     * Plain option row for a subtype without a linked wallet. An empty colour string selects the
     * default text colour, while a non-empty one goes through TextSpanUtils.parseColorOrZero.
     * Position 999 sets these rows apart from the wallet positions 3 and 4 that refreshWalletItems
     * looks for.
     */
    private void addSubtypeItem(
            ArrayList<AdapterItem> items, Subtype subtype, boolean isOtherWallet) {
        items.add(
                new PaymentOptionItemBuilder()
                        .setItemId(subtype.getImageUrl())
                        .setTitle(subtype.getDisplayText())
                        .setSubtitle(subtype.getSubtitle())
                        .setTagText(subtype.getDescription())
                        .setEnabled(consumeHeaderFlag())
                        .setColor(
                                TextUtils.isEmpty(subtype.getSubtitleColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(subtype.getSubtitleColor()))
                        .setFontSize(
                                TextUtils.isEmpty(subtype.getDescriptionColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(subtype.getDescriptionColor()))
                        .setShowDivider(true)
                        .setSubtype(subtype)
                        .setCompact(PaymentUtils.isUsable((Object) subtype))
                        .setPosition(999)
                        .setOfferAvailable(isOtherWallet)
                        .setTag(subtype.getType())
                        .build());
    }

    /**
     * Mutates the subtype's linked ZWallet, copying recharge, description, subtitle and both
     * colours from the subtype; popup data is copied only if the wallet has none. The wallet type
     * and the subtype's payment category must be non-null, because equals is called on them.
     */
    private void addLinkedWalletItem(
            ArrayList<AdapterItem> items, Subtype subtype,
            boolean usedPayment, boolean isOtherWallet) {
        ZWallet wallet = subtype.getLinkedWallet();
        String paymentCategory = subtype.getPaymentCategory();

        wallet.setRechargeAvailable(subtype.getRechargeAvailable());
        wallet.setDescription(subtype.getDescription());
        wallet.setDescriptionColor(subtype.getDescriptionColor());
        wallet.setSubtitle(subtype.getSubtitle());
        wallet.setSubtitleColor(subtype.getSubtitleColor());

        if (wallet.getPopupData() == null) {
            wallet.setPopupData(subtype.getPopupData());
        }

        // A "postpaid_wallet" row shows only the name. Other wallets show the name with the
        // balance, for example "Wallet (120)". Position 4 marks the credits category and 3 every
        // other wallet, and refreshWalletItems finds wallet rows by these two values.
        items.add(
                new PaymentOptionItemBuilder()
                        .setItemId(subtype.getImageUrl())
                        .setTitle(
                                wallet.getmWalletType().equals("postpaid_wallet")
                                        ? subtype.getDisplayText()
                                        : String.format(
                                                "%s (%s)",
                                                subtype.getDisplayText(), wallet.getBalance_display()))
                        .setSubtitle(subtype.getSubtitle())
                        .setTagText(subtype.getDescription())
                        .setEnabled(consumeHeaderFlag())
                        .setColor(
                                TextUtils.isEmpty(subtype.getSubtitleColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(subtype.getSubtitleColor()))
                        .setFontSize(
                                TextUtils.isEmpty(subtype.getDescriptionColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(subtype.getDescriptionColor()))
                        .setShowDivider(true)
                        .setHint(getTrailingIcon(usedPayment, paymentCategory))
                        .setImageUrl(
                                !usedPayment && !paymentCategory.equals("zomato_credits")
                                        ? ResourceUtils.getString(R.string.payment_saved)
                                        : null)
                        .setWallet(wallet)
                        .setPosition(
                                paymentCategory.equals("zomato_credits")
                                        ? 4
                                        : 3)
                        .setChecked(
                                !wallet.getmWalletType().equals("postpaid_wallet"))
                        .setCompact(PaymentUtils.isUsable((Object) subtype))
                        .setBadgeCount(ResourceUtils.getColor(R.color.color_red))
                        .setOfferAvailable(isOtherWallet)
                        .setTag(wallet.getmWalletType())
                        .build());
    }

    /**
     * When isAccountsPage() holds, the proceed icon is always used. Otherwise, saved (used)
     * payments get proceed only for the credits category and the three-dots menu icon for all
     * others, while unsaved ones get proceed.
     */
    private String getTrailingIcon(boolean usedPayment, String category) {
        if(isAccountsPage()){
            return ResourceUtils.getString(R.string.iconfont_proceed);
        }
        if (usedPayment) {
            return ResourceUtils
                    .getString(category.equals("zomato_credits") ? R.string.iconfont_proceed : R.string.iconfont_three_dots_vertical);
        } else {
            return ResourceUtils.getString(R.string.iconfont_proceed);
        }
    }

    /**
     * Same choice keyed by category type. category may be null only when isAccountsPage() holds or
     * usedPayment is false, because otherwise getKey is called on it.
     */
    private String getTrailingIcon(boolean usedPayment, PaymentCategoryType category) {
        if(isAccountsPage()){ return ResourceUtils.getString(R.string.iconfont_proceed); }
        if (usedPayment) {
            return ResourceUtils
                    .getString(category.getKey().equals(PaymentCategoryType.ZOMATO_WALLET.getKey()) ? R.string.iconfont_proceed : R.string.iconfont_three_dots_vertical);
        } else {
            return ResourceUtils.getString(R.string.iconfont_proceed);
        }
    }


    /**
     * Set by addSectionHeader and cleared by the next consumeHeaderFlag. For example, header A
     * followed by items x and y gives x enabled=true and y false. A header with no items passes
     * the flag on to whichever item is appended next.
     */
    private boolean sectionHeaderPending = false;

    private boolean consumeHeaderFlag() {
        if (sectionHeaderPending) {
            sectionHeaderPending = false;
            return true;
        }
        return false;
    }

    /**
     * Appends the header and arms the flag. The item built next, in any list, takes the enabled
     * mark.
     */
    private void addSectionHeader(ArrayList<AdapterItem> items, String title, String subTitle) {
        SectionHeaderData sectionHeaderData = new SectionHeaderData(title, subTitle);

        sectionHeaderData.setType(2);

        items.add(sectionHeaderData);

        sectionHeaderPending = true;
    }

    /**
     * Inserted at index 0, so it ends up first even if the list already has items.
     */
    private void addPageHeader(ArrayList<AdapterItem> items, String subDisplayAmount) {
        items.add(0, new PaymentPageHeaderItem(subDisplayAmount));
    }

    /**
     * Saved-methods list in this order: optional page header, the saved-methods section header,
     * saved entries per category, the bank account row, then either a spacer or a message naming
     * the first category's title, and finally the add-account row when the envelope asks for it.
     */
    public List<AdapterItem> buildSavedPaymentItems() {
        ArrayList<AdapterItem> items = new ArrayList<>(5);

        String subDisplayAmount = getSubTotalLabel();

        if (!TextUtils.isEmpty(subDisplayAmount)) addPageHeader(items, subDisplayAmount);

        // All saved entries share this one header, so only the first saved entry overall is marked
        // enabled.
        addSectionHeader(
                items, ResourceUtils.getString(R.string.payments_saved_payment_methods), "");

        addUsedPayments(items, paymentData.getResponse().getData().getPaymentCategories());

        addBankAccount(items);

        List<PaymentCategory> paymentCategories = paymentData.getResponse().getData().getPaymentCategories();

        if (hasSavedPayments(paymentCategories)) {
            addNewPaymentItem(items);
        } else if (!ListUtils.isEmpty(paymentCategories)) {
            // Reached only for a single CASH category. The message names that category's title.
            addMessageItem(
                    items,
                    ResourceUtils.getFormattedString(R.string.only_payment_message,
                            paymentCategories.get(0).getTitle()));
        }

        if (shouldShowAddAccountView()) {
            addAddAccountView(items);
        }

        return items;
    }

    /**
     * Adds nothing unless the envelope has a bank account detail. The row's compact flag is true
     * only when the account status equals 1.
     */
    private void addBankAccount(ArrayList<AdapterItem> items) {
        if (!hasBankAccount()) {
            return;
        }

        BankAccountDetail bankAccountDetail =
                Objects.requireNonNull(paymentData.getResponse().getData().getBankAccountDetails())
                        .getBankAccountDetail();

        Objects.requireNonNull(bankAccountDetail);

        // The trailing icon is the three-dots menu for any source except "", "buy_treats_page" and
        // "buy_gold_page", which get proceed. source must be non-null, which onAction ensures by
        // defaulting it to "".
        items.add(
                new PaymentOptionItemBuilder()
                        .setTitle(bankAccountDetail.getAccountName())
                        .setTagText(bankAccountDetail.getAccountNo())
                        .setItemId(bankAccountDetail.getImageUrl())
                        .setCompact(bankAccountDetail.getStatus() == 1)
                        .setEnabled(consumeHeaderFlag())
                        .setShowDivider(true)
                        .setHint(
                                ResourceUtils.getString(
                                        !source.equals("")
                                                        && !source.equals("buy_treats_page")
                                                        && !source.equals("buy_gold_page")
                                                ? R.string.iconfont_three_dots_vertical
                                                : R.string.iconfont_proceed))
                        .setBankAccount(bankAccountDetail)
                        .setPosition(6)
                        .setTag("bank")
                        .build());
    }

    private void addAddAccountView(ArrayList<AdapterItem> items) {
        items.add(new PaymentMethodItem());
    }

    /**
     * True only when bank account details exist and they ask for the add-account row.
     */
    private boolean shouldShowAddAccountView() {
        return paymentData.getResponse().getData().getBankAccountDetails() != null
                && paymentData
                        .getResponse()
                        .getData()
                        .getBankAccountDetails()
                        .shouldAddAddAccountDetailView();
    }

    private boolean hasBankAccount() {
        PaymentMethodsData paymentMethodsData = paymentData.getResponse().getData();
        return paymentMethodsData.getBankAccountDetails() != null
                && paymentMethodsData.getBankAccountDetails().getBankAccountDetail() != null;
    }

    /**
     * False for null or empty lists and for a list holding only a CASH category, true for any
     * other list. For example, [CASH] gives false and [CASH, UPI] gives true.
     */
    private boolean hasSavedPayments(List<PaymentCategory> paymentCategories) {
        if (ListUtils.isEmpty(paymentCategories)) {
            return false;
        }

        if (paymentCategories.size() == 1) {
            if (paymentCategories.get(0).getPaymentCategoryType() == PaymentCategoryType.CASH) {
                return false;
            }
        }

        // Only reached with a size of at least 1, so this always returns true.
        return paymentCategories.size() >= 1;
    }

    private void addNewPaymentItem(ArrayList<AdapterItem> items) {
        items.add(new PaymentSpacerItem());
    }

    private void addMessageItem(ArrayList<AdapterItem> items, String message) {
        items.add(new PaymentLabelItem(message));
    }


    /**
     * For each category: sync popup data, add saved banks, cards, UPI and collect-UPI entries,
     * then add subtypes in saved-list mode.
     */
    private void addUsedPayments(ArrayList<AdapterItem> items, List<PaymentCategory> allCategories) {
        if (allCategories != null) {
            for (PaymentCategory category : allCategories) {
                syncPopupData(category.getSubtypes(), category.getUserUsedPayments());
                addUserUsedPayments(items, category);
                addSubtypes(items, category, true);
            }
        }
    }

    /**
     * A single UserUsedPayment adds one row for each non-null field among bank, card, UPI and
     * collect UPI, so it can add several rows.
     */
    private void addUserUsedPayments(ArrayList<AdapterItem> items, PaymentCategory category) {
        if (!ListUtils.isEmpty(category.getUserUsedPayments())) {
            for (UserUsedPayment userUsedPayment : category.getUserUsedPayments()) {
                ZBank bank = userUsedPayment.getBank();
                if (bank != null) addBankItem(items, bank);

                ZCard card = userUsedPayment.getCard();
                if (card != null) addCardItem(items, card);

                // A saved UPI is shown only when the category has subtypes and the first one is
                // non-null. It takes its payment type and category type from that first subtype.
                ZUpi upiOption = userUsedPayment.getUpiOption();
                if ((upiOption != null)
                        && (!ListUtils.isEmpty(category.getSubtypes()))) {
                    Subtype subType =  category.getSubtypes().get(0);
                    if (subType != null) {
                        upiOption.setPaymentType(subType.getType());
                        addUpiItem(items, upiOption, subType.getPaymentCategoryType(), true);
                    }
                }

                ZUPICollect zupiCollect = userUsedPayment.getCollectUPI();
                if(zupiCollect != null) addCollectUpiItem(items, zupiCollect);
            }
        }
    }

    /**
     * Position 5 and tag "upi" mark UPI rows. toJsonPaymentItems reports the tag as the payment
     * method type.
     */
    private void addUpiItem(ArrayList<AdapterItem> items, ZUpi zUpi,
                            PaymentCategoryType paymentCategoryType, boolean isUsedPayment) {
        items.add(
                new PaymentOptionItemBuilder()
                        .setItemId(zUpi.getImageUrl())
                        .setTitle(zUpi.getDisplayName())
                        .setSubtitle(zUpi.getSubtitle())
                        .setTagText(zUpi.getDescription())
                        .setColor(
                                TextUtils.isEmpty(zUpi.getSubtitleColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zUpi.getSubtitleColor()))
                        .setFontSize(
                                TextUtils.isEmpty(zUpi.getDescriptionColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zUpi.getDescriptionColor()))
                        .setEnabled(consumeHeaderFlag())
                        .setUpi(zUpi)
                        .setCompact(PaymentUtils.isUsable(zUpi))
                        .setPosition(5)
                        .setHint(getTrailingIcon(isUsedPayment, paymentCategoryType))
                        .setShowDivider(true)
                        .setTag("upi")
                        .build());
    }

    /**
     * Position 2 marks saved-card rows. The usable flag comes from PaymentUtils.isUsable on the
     * card.
     */
    private void addCardItem(ArrayList<AdapterItem> items, ZCard zCard) {
        items.add(
                new PaymentOptionItemBuilder()
                        .setItemId(zCard.getImageUrl())
                        .setTitle(zCard.getCardName())
                        .setSubtitle(zCard.getSubtitle())
                        .setTagText(zCard.getDescription())
                        .setColor(
                                TextUtils.isEmpty(zCard.getSubtitleColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zCard.getSubtitleColor()))
                        .setFontSize(
                                TextUtils.isEmpty(zCard.getDescriptionColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zCard.getDescriptionColor()))
                        .setEnabled(consumeHeaderFlag())
                        .setShowDivider(true)
                        .setHint(
                                ResourceUtils.getString(
                                        isAccountsPage() ? R.string.iconfont_proceed : R.string.iconfont_three_dots_vertical))
                        .setCard(zCard)
                        .setPosition(2)
                        .setCompact(PaymentUtils.isUsable((Object) zCard))
                        .setTag("card")
                        .setBadgeCount(ResourceUtils.getColor(R.color.color_red))
                        .build());
    }

    /**
     * Position 1 marks saved-bank rows.
     */
    private void addBankItem(ArrayList<AdapterItem> items, ZBank zBank) {
        items.add(
                new PaymentOptionItemBuilder()
                        .setItemId(
                                TextUtils.isEmpty(zBank.getImageUrl())
                                        ? "drawable://" + R.drawable.netbanking
                                        : zBank.getImageUrl())
                        .setTitle(zBank.getName())
                        .setSubtitle(zBank.getSubtitle())
                        .setTagText(zBank.getDescription())
                        .setColor(
                                TextUtils.isEmpty(zBank.getSubtitleColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zBank.getSubtitleColor()))
                        .setFontSize(
                                TextUtils.isEmpty(zBank.getDescriptionColor())
                                        ? ResourceUtils.getColor(R.color.z_text_color)
                                        : TextSpanUtils.parseColorOrZero(zBank.getDescriptionColor()))
                        .setShowDivider(true)
                        .setEnabled(consumeHeaderFlag())
                        .setHint(
                                ResourceUtils.getString(
                                        isAccountsPage() ? R.string.iconfont_proceed : R.string.iconfont_three_dots_vertical))
                        .setBank(zBank)
                        .setCompact(PaymentUtils.isUsable(zBank))
                        .setPosition(1)
                        .setTag("bank")
                        .setBadgeCount(ResourceUtils.getColor(R.color.color_red))
                        .build());
    }

    /**
     * Shares the "upi" tag with regular UPI rows but uses position 8, so the two kinds can be told
     * apart by position.
     */
    private void addCollectUpiItem(ArrayList<AdapterItem> items, ZUPICollect zupiCollect) {
        items.add(
            new PaymentOptionItemBuilder()
                .setItemId(zupiCollect.getImageUrl())
                .setTitle(zupiCollect.getName())
                .setSubtitle(zupiCollect.getSubtitle())
                .setTagText(zupiCollect.getDescription())
                .setColor(
                    TextUtils.isEmpty(zupiCollect.getSubtitleColor())
                        ? ResourceUtils.getColor(R.color.z_text_color)
                        : TextSpanUtils.parseColorOrZero(zupiCollect.getSubtitleColor()))
                .setFontSize(
                    TextUtils.isEmpty(zupiCollect.getDescriptionColor())
                        ? ResourceUtils.getColor(R.color.z_text_color)
                        : TextSpanUtils.parseColorOrZero(zupiCollect.getDescriptionColor()))
                .setShowDivider(true)
                .setEnabled(consumeHeaderFlag())
                .setHint(
                    ResourceUtils.getString(
                        isAccountsPage() ? R.string.iconfont_proceed : R.string.iconfont_three_dots_vertical))
                .setUpiCollect(zupiCollect)
                .setCompact(PaymentUtils.isUsable(zupiCollect))
                .setPosition(8)
                .setTag("upi")
                .setBadgeCount(ResourceUtils.getColor(R.color.color_red))
                .build());
    }

    private boolean isAccountsPage() {
        return !"accounts_page".equals(source);
    }

    /**
     * Walks the list in place and recurses into expandable groups. Wallet rows at positions 3 and
     * 4 are matched to the freshly loaded wallets by wallet id, and every PaymentOptionItem at
     * this level ends up unchecked. Returns the same list instance.
     */
    public List<AdapterItem> refreshWalletItems(List<AdapterItem> items) {

        for (AdapterItem item : items) {
            if (item instanceof PaymentOptionItem) {
                final PaymentOptionItem paymentOptionItem = (PaymentOptionItem) item;
                // Rows without a wallet, or at other positions, are only unchecked below.
                if (paymentOptionItem != null
                        && paymentOptionItem.getWallet() != null
                        && (paymentOptionItem.getPosition() == 4
                                || paymentOptionItem.getPosition() == 3)) {

                    // Keeps the row's current wallet so its display fields can be carried over to
                    // the new object.
                    ZWallet refreshedWallet = paymentOptionItem.getWallet();

                    // Stops at the first wallet with the same id. If none matches, the row keeps
                    // its old wallet and title.
                    for (ZWallet w : getWallets()) {
                        if (w.getWallet_id() == refreshedWallet.getWallet_id()) {

                            // The row now holds the loaded wallet object.
                            paymentOptionItem.setWallet(w);

                            // Carries over the fields addLinkedWalletItem copied from the subtype
                            // onto the old wallet. The title is rebuilt with the new balance, so a
                            // wallet whose balance went from 120 to 80 shows "Wallet (80)".
                            w.setRechargeAvailable(refreshedWallet.getRechargeAvailable());
                            paymentOptionItem.setTitle(
                                    w.getmWalletType().equals("postpaid_wallet")
                                            ? w.getDisplayText()
                                            : String.format(
                                                    "%s (%s)",
                                                    w.getDisplayText(), w.getBalance_display()));

                            w.setDescription(refreshedWallet.getDescription());
                            w.setDescriptionColor(refreshedWallet.getDescriptionColor());
                            w.setSubtitle(refreshedWallet.getSubtitle());
                            w.setSubtitleColor(refreshedWallet.getSubtitleColor());
                            w.setPopupData(refreshedWallet.getPopupData());
                            break;
                        }
                    }
                }

                // Runs for every PaymentOptionItem, whether or not its wallet was replaced.
                paymentOptionItem.setChecked(false);

            } else if (item instanceof PaymentExpandableGroupItem) {
                // Group children are refreshed in place, since the group keeps the same child
                // list.
                refreshWalletItems(((PaymentExpandableGroupItem) item).getChildren());
            }
        }
        return items;
    }

    public List<ZWallet> getWallets() {
        return wallets;
    }

    /**
     * Uses the city id from the last load, or 0 before any load.
     */
    public AddBankIM getAddBankModel() {
        return new AddBankIM(cityId);
    }

    public void setSelectionMode(boolean isSelectionMode) {
        this.isSelectionMode = isSelectionMode;
    }

    /**
     * True when any subtype's type equals the matched string. Every subtype type must be non-null,
     * because equals is called on it.
     */
    private boolean hasPaytmSubtype(List<Subtype> subtypes) {
        if (ListUtils.isEmpty(subtypes)) {
            return false;
        }

        for (Subtype subType : subtypes) {
            if (subType.getType().equals("paytm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order within the wallet category: the matched subtype first, then the other-wallets group
     * when it has children, then, when the group reports itself expanded, the non-matched subtypes
     * again as top-level rows.
     */
    private void addPaytmWallets(ArrayList<AdapterItem> items, List<Subtype> subtypes) {
        if (ListUtils.isEmpty(subtypes)) {
            return;
        }

        // hasPaytmSubtype guarantees a match here, so this adds exactly one row, and that row
        // takes the section-header flag.
        addPaytmSubtype(items, subtypes);

        boolean hasOtherWallets = addOtherWallets(items, subtypes);

        addNonPaytmSubtypes(items, subtypes, hasOtherWallets);
    }

    /**
     * Only the first matching subtype is added, with the loop stopping after it. It becomes a
     * wallet row when it has a linked wallet and a plain row otherwise.
     */
    private void addPaytmSubtype(ArrayList<AdapterItem> items, List<Subtype> subtypes) {
        if (ListUtils.isEmpty(subtypes)) {
            return;
        }

        for (Subtype subType : subtypes) {
            if (!subType.getType().equals("paytm")) {
                continue;
            }

            if (subType.getLinkedWallet() != null) {
                addLinkedWalletItem(items, subType, false, false);
            } else {
                addSubtypeItem(items, subType, false);
            }

            break;
        }
    }

    /**
     * The group is added when it has any child, linked or not. The returned value is the group's
     * isExpanded(), which decides whether addNonPaytmSubtypes runs.
     */
    private boolean addOtherWallets(ArrayList<AdapterItem> items, List<Subtype> subtypes) {
        if (ListUtils.isEmpty(subtypes)) {
            return false;
        }

        PaymentExpandableGroupItem otherWalletsItem = buildOtherWalletsSection(subtypes);

        boolean hasAlreadyLinked = otherWalletsItem.getChildren().size() > 0;

        if (hasAlreadyLinked) {
            items.add(otherWalletsItem);
        }

        return otherWalletsItem.isExpanded();
    }

    /**
     * Every non-matched subtype becomes a child row marked as an other-wallet. Linked ones become
     * wallet rows, and any linked child sets the third constructor argument to true. Non-empty
     * display names form the subtitle, for example "A, B". Each display text must be non-null.
     */
    private PaymentExpandableGroupItem buildOtherWalletsSection(List<Subtype> subtypes) {
        String sectionTitle = ResourceUtils.getString(R.string.other_wallets);
        List<String> walletNames = new ArrayList<>(5);
        ArrayList<AdapterItem> children = new ArrayList<>(5);
        boolean hasAlreadyLinked = false;

        if (!ListUtils.isEmpty(subtypes)) {
            for (Subtype subType : subtypes) {
                if (subType.getType().equals("paytm")) {
                    continue;
                }

                if (!subType.getDisplayText().isEmpty()) {
                    walletNames.add(subType.getDisplayText());
                }
                if (subType.getLinkedWallet() != null) {
                    addLinkedWalletItem(children, subType, false, true);
                    hasAlreadyLinked = true;
                } else {
                    addSubtypeItem(children, subType, true);
                }
            }
        }

        // An empty name list gives an empty subtitle rather than a null one.
        String sectionSubTitle = walletNames.isEmpty() ? "" : TextUtils.join(", ", walletNames);
        return new PaymentExpandableGroupItem(
                sectionTitle, sectionSubTitle, hasAlreadyLinked, children);
    }

    /**
     * Adds nothing unless isOtherWallets is true. Otherwise it appends the same rows the group
     * holds, as top-level rows.
     */
    private void addNonPaytmSubtypes(ArrayList<AdapterItem> items, List<Subtype> subtypes, boolean isOtherWallets) {
        if (isOtherWallets && !ListUtils.isEmpty(subtypes)) {
            for (Subtype subType : subtypes) {
                if (subType.getType().equals("paytm")) {
                    continue;
                }
                if (subType.getLinkedWallet() != null) {
                    addLinkedWalletItem(items, subType, false, true);
                } else {
                    addSubtypeItem(items, subType, true);
                }
            }
        }
    }

    /**
     * Sends the VPA id as form field vpa_id. The outcomes follow updatePaymentMethod:
     * onError(null) for a transport or body failure, the server's message for a non-success
     * status, and onSuccess followed by a reload for "success".
     */
    public void deleteVpa(int vpaId, final PaymentActionCallback callback) {
        FormBody.Builder requestBody = buildVpaForm(vpaId);
        paymentMethodsApi
                .removeUserVpa(requestBody.build())
                .enqueue(
                        new ApiCallback<GsonGenericResponseContainer>() {
                            @Override
                            public void onResponseImpl(
                                    Call<GsonGenericResponseContainer> call,
                                    Response<GsonGenericResponseContainer>
                                            response) {
                                if (!response.isSuccessful() || response.body() == null) {
                                    callback.onError(null);
                                    return;
                                }

                                GSONGenericResponseObject responseModel =
                                        response.body().getResponseContainer();

                                if (responseModel == null) {
                                    callback.onError(null);
                                    return;
                                }

                                if ("success".equals(responseModel.getStatus())) {
                                    callback.onSuccess(responseModel.getMessage());
                                    PaymentMethodsViewModel.this.refresh();
                                } else {
                                    callback.onError(responseModel.getMessage());
                                }
                            }

                            @Override
                            public void onFailureImpl(
                                    Call<GsonGenericResponseContainer> call, Throwable t) {
                                callback.onError(null);
                            }
                        });
    }

    /**
     * Returns the builder rather than a built body, so the caller decides when to build.
     */
    private FormBody.Builder buildVpaForm(int vpaId) {
        FormBody.Builder requestBody = new FormBody.Builder();
        requestBody.add("vpa_id", String.valueOf(vpaId));
        return requestBody;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelectionMode() {
        return isSelectionMode;
    }

    private class PaymentMethodPayload {
        @Expose
        @SerializedName("payment_method_type")
        String paymentMethodType;

        @Expose
        @SerializedName("value")
        int value;

        @Expose
        @SerializedName("payment_method_name")
        String paymentMethodName;

        public PaymentMethodPayload(
                String paymentMethodType, int position, String paymentMethodName) {
            this.paymentMethodType = paymentMethodType;
            this.value = position;
            this.paymentMethodName = paymentMethodName;
        }
    }

    /**
     * Serializes the top-level PaymentOptionItems as type (the item tag), index and title. Rows
     * inside expandable groups are not included.
     */
    public String toJsonPaymentItems(List<AdapterItem> adapterItems) {
        List<PaymentMethodPayload> paymentItems = new ArrayList<>();
        int index = 0;
        // The index counts only option rows. For example, [header, optionA, label, optionB] gives
        // values 0 and 1.
        for (AdapterItem item : adapterItems) {
            if (item instanceof PaymentOptionItem) {
                PaymentOptionItem paymentOptionItem = (PaymentOptionItem) item;
                paymentItems.add(
                        new PaymentMethodPayload(
                                paymentOptionItem.getTag(), index, paymentOptionItem.getTitle()));
                index++;
            }
        }
        return ResponseParser.toJson(paymentItems);
    }
}
