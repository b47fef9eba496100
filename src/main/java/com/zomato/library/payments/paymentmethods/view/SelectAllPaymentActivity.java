/*
 * Lets the user pick a payment method from a list and hands the choice back to the calling screen
 * as an activity result. onCreate inflates the data-bound layout, then readExtras builds a
 * PaymentMethodsListViewModel wired to the listener from createSelectionListener, but only for the
 * listed sources or a non-zero res_id. Each selection callback either finishes at once through a
 * finishWith helper or first shows a CustomDialog whose positive button finishes with remove_promo
 * set to true. Subtypes that need more input are routed through onSubtypeSelected to a further
 * screen or the card kit, and onActivityResult passes any RESULT_OK from those back to the caller.
 * The removePromo field carries the dialog choice into the card kit callbacks.
 */
package com.zomato.library.payments.paymentmethods.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.callbacks.analytics.CardAddAnalyticsListener;
import com.library.zomato.zcardkit.callbacks.CardCallbacks.CardActionCallback;
import com.library.zomato.zcardkit.models.CardAddModel;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import com.library.zomato.zcardkit.models.ZomatoTransaction;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.banks.BankSelectionActivity;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.bindings.ActivitySelectPaymentBase;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.linkpaytm.LinkWalletActivity;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.library.payments.paymentmethods.viewmodel.PaymentMethodsListViewModel;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodsAdapter;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.upicollect.View.AddVPAActivity;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.analytics.AnalyticsHelper;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;

import java.util.HashMap;

public class SelectAllPaymentActivity extends ZToolBarActivity {
    /**
     * Set by showFinish in onCreate and null before that, so every use of binding must come after
     * showFinish.
     */
    ActivitySelectPaymentBase binding;

    /**
     * Taken from the sub_total_amount extra and left at 0.0 when it is absent; every popup and
     * method-added event gets it as a string, so 249.5 is sent as "249.5" and a missing value as
     * "0.0".
     */
    double subTotalAmount = 0.0;
    /**
     * Read from voucher_code, empty when absent, and used only as the label of the popup analytics
     * events.
     */
    String voucherCode;
    /**
     * Last promo-removal choice for non-direct subtypes. It is set to true when such a subtype's
     * dialog is accepted and reset to false when the subtype has no dialog. The card kit callbacks
     * in requestCardDetails read this field, since they run later and take no parameter for it.
     */
    private boolean removePromo = false;
    /**
     * The caller's source extra. It decides in readExtras whether the list is shown, is forwarded
     * to follow-up screens, and marks card additions that start from accounts_page.
     */
    private String source;
    /**
     * Created on the first card request and reused for later ones.
     */
    private CardManager cardManager;

    /**
     * Logs a button press on a selection dialog. Callers pass isDismiss 0 for the positive button
     * and 1 for the negative one, and it is sent as the event value string.
     */
    public static void logPopupClicked(String paymentType, String totalAmount, String promoCode, int isDismiss) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("PaymentSelectionPopupActionClicked")
                .setCategory(paymentType)
                .setAction(totalAmount)
                .setLabel(promoCode)
                .setValue(String.valueOf(isDismiss))
                .build());
    }

    /**
     * Logged just before a selection dialog is built and shown, with the same category, action and
     * label as the matching click event.
     */
    public static void logPopupShown(String paymentType, String totalAmount, String promoCode) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("PaymentSelectionPopupShown")
                .setCategory(paymentType)
                .setAction(totalAmount)
                .setLabel(promoCode)
                .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it sets binding, and the toolbar call below reads binding.toolbar.
        showFinish();
        setToolbarWithSubtitle(binding.toolbar, "", "", null);
        // Runs last because it binds the view model to the layout and recycler that showFinish
        // created.
        readExtras();
    }

    private void showFinish() {
        // Inflates activity_select_payment as the content view and keeps the generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payment);
    }

    /**
     * Without an intent or extras nothing is bound and the recycler gets no view model.
     */
    private void readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing or 0 res_id means no cart; a non-zero value alone is enough to show
                // the list.
                int cartId = extras.getInt("res_id", 0);
                // Defaults to the empty string when the key is missing, so the equals checks below
                // and in requestCardDetails get a non-null value.
                source = extras.getString("source", "");
                voucherCode = extras.getString("voucher_code", "");
                if (extras.containsKey("sub_total_amount"))
                    subTotalAmount = extras.getDouble("sub_total_amount");
                // The list is built only for the listed sources or a non-zero res_id; any other
                // combination leaves the recycler without a view model. The whole extras bundle
                // goes to the view model.
                if (source.equals("accounts_page") || source.equals("buy_treats_page") || source.equals("buy_tips_page") || source.equals("buy_gold_page") || source.equals("buy_events_page") || source.equals("zomaland_cart") || source.equals("infinity_cart") || source.equals("deals_cart") || source.equals("zomato_pay_cart") || source.equals("post_order_payment") || cartId != 0) {
                    // The view model holds the selection listener, so taps on list items reach the
                    // callbacks built in createSelectionListener.
                    PaymentMethodsListViewModel viewModel = new PaymentMethodsListViewModel(createSelectionListener(), extras);
                    binding.setPaymentMethodState(viewModel);
                    // The recycler is set up after the state is bound, using the recycler from the
                    // same binding.
                    viewModel.setupRecycler(binding.recyclerView);
                }
            }
        }
    }


    /**
     * Builds the adapter callback that turns list interactions into results. The click callbacks
     * below do nothing and return false. onWalletToggled, onActionClicked and the selection
     * callbacks return true, and only the selection callbacks end the activity.
     */
    private PaymentMethodsAdapter.PaymentActionListener createSelectionListener() {
        return new PaymentMethodsAdapter.PaymentActionListener() {
            @Override
            public boolean onUpiCollectClicked(View view, ZUPICollect upiCollect) {
                return false;
            }

            @Override
            public boolean onUpiCollectSelected(ZUPICollect upiCollect) {
                return false;
            }

            @Override
            public boolean onBankAccountClicked(View view, BankAccountDetail bankAccountDetail) {
                return false;
            }

            @Override
            public boolean onBankAccountSelected(BankAccountDetail bankAccountDetail) {
                return false;
            }

            @Override
            public boolean onBankViewClicked(View view, ZBank zBank) {
                return false;
            }

            @Override
            public boolean onBankItemClicked(View view, ZBank zBank, int position) {
                return false;
            }

            @Override
            public boolean onAddBankClicked() {
                return false;
            }

            @Override
            public boolean onCardItemClicked(View view, ZCard zcard, int position) {
                return false;
            }

            @Override
            public boolean onWalletToggled(ZWallet wallet, int checkedPosition) {
                // Opens WalletActivity with source all_payment_methods_page through plain
                // startActivity, so its outcome never reaches onActivityResult and this screen
                // stays open.
                Intent intent = new Intent(SelectAllPaymentActivity.this, WalletActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("source", "all_payment_methods_page");
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onSubtypeSelected(Subtype subtype, int position) {
                // Direct methods go back to the caller as generic_payment_method with no further
                // screen; other subtypes go through the activity's onSubtypeSelected, which may
                // open one.
                if (PaymentUtils.isDirectPaymentMethod(subtype.getType())) {
                    boolean isDialogShown = false;
                    // A non-empty dialog text means the user must confirm first; isDialogShown
                    // keeps the finish below from running before the user answers.
                    if (!TextUtils.isEmpty(subtype.getDialogText())) {
                        isDialogShown = true;
                        logPopupShown(subtype.getType(), String.valueOf(subTotalAmount), voucherCode);
                        final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                                .setTitle(subtype.getPopUpTitle())
                                .setMessage(subtype.getDialogText())
                                .setPositiveText(subtype.getPositivePopupText())
                                .setNegativeText(subtype.getNegativePopupText())
                                .setListener(new CustomDialog.DialogListener() {

                                    @Override
                                    public void onPositive(CustomDialog dialog) {
                                        // Accepting returns the subtype with remove_promo true,
                                        // and finishing the activity also takes the dialog away.
                                        finishWithSubtype(subtype, true);
                                        logPopupClicked(subtype.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                    }

                                    @Override
                                    public void onNegative(CustomDialog dialog) {
                                        // Declining only closes the dialog and leaves the user on
                                        // the list to choose again.
                                        dialog.dismiss();
                                        logPopupClicked(subtype.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                    }
                                }).show();
                        // Set after show, so the dialog can also be cancelled without pressing
                        // either button.
                        dialog.setCancelable(true);
                    }
                    if (!isDialogShown)
                        finishWithSubtype(subtype, false);
                } else {
                    // Same confirmation flow, but acceptance goes on to the routing in
                    // onSubtypeSelected instead of finishing here.
                    if (!TextUtils.isEmpty(subtype.getDialogText())) {
                        logPopupShown(subtype.getType(), String.valueOf(subTotalAmount), voucherCode);
                        final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                                .setTitle(subtype.getPopUpTitle())
                                .setMessage(subtype.getDialogText())
                                .setPositiveText(subtype.getPositivePopupText())
                                .setNegativeText(subtype.getNegativePopupText())
                                .setListener(new CustomDialog.DialogListener() {

                                    @Override
                                    public void onPositive(CustomDialog dialog) {
                                        // Like the direct branch, the positive button sets the
                                        // removePromo field to true before passing it on.
                                        removePromo = true;
                                        SelectAllPaymentActivity.this.onSubtypeSelected(subtype, removePromo);
                                        logPopupClicked(subtype.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                    }

                                    @Override
                                    public void onNegative(CustomDialog dialog) {
                                        dialog.dismiss();
                                        logPopupClicked(subtype.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                    }
                                }).show();
                        dialog.setCancelable(true);
                        // Returns here so the no-dialog routing below does not also run while the
                        // dialog waits for an answer.
                        return true;
                    }

                    // Reset so that a true left by an earlier accepted dialog is not picked up
                    // later by the card callbacks, which read this field.
                    removePromo = false;
                    SelectAllPaymentActivity.this.onSubtypeSelected(subtype, removePromo);
                }
                return true;
            }

            @Override
            public boolean onCardSelected(final ZCard zCard, int position) {
                // A card without dialog text is returned at once with remove_promo false; with
                // text, only the positive button returns it, with remove_promo true. The saved
                // bank, wallet and UPI selections below follow the same pattern.
                if (TextUtils.isEmpty(zCard.getDialogText()))
                    finishWithCard(zCard, false);
                else {
                    logPopupShown(zCard.getType(), String.valueOf(subTotalAmount), voucherCode);
                    final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                            .setTitle(zCard.getPopUpTitle())
                            .setMessage(zCard.getDialogText())
                            .setPositiveText(zCard.getPositivePopupText())
                            .setNegativeText(zCard.getNegativePopupText())
                            .setListener(new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    // These handlers dismiss the dialog before finishing, unlike
                                    // the direct subtype dialog.
                                    dialog.dismiss();
                                    finishWithCard(zCard, true);
                                    logPopupClicked(zCard.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                    logPopupClicked(zCard.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                }
                            }).show();
                    dialog.setCancelable(true);
                }
                return true;
            }

            @Override
            public boolean onBankPositionSelected(final ZBank bank, int position) {
                if (TextUtils.isEmpty(bank.getDialogText()))
                    finishWithSavedBank(bank, false);
                else {
                    // Saved banks are logged under the fixed category bank instead of a type read
                    // from the bank object.
                    logPopupShown("bank", String.valueOf(subTotalAmount), voucherCode);
                    final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                            .setTitle(bank.getPopUpTitle())
                            .setMessage(bank.getDialogText())
                            .setPositiveText(bank.getPositivePopupText())
                            .setNegativeText(bank.getNegativePopupText())
                            .setListener(new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    finishWithSavedBank(bank, true);
                                    logPopupClicked("bank", String.valueOf(subTotalAmount), voucherCode, 0);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                    logPopupClicked("bank", String.valueOf(subTotalAmount), voucherCode, 1);
                                }
                            }).show();
                    dialog.setCancelable(true);
                }
                return true;
            }

            @Override
            public boolean onWalletSelected(final ZWallet wallet, int position) {
                if (TextUtils.isEmpty(wallet.getDialogText()))
                    finishWithWallet(wallet, false);
                else {
                    logPopupShown(wallet.getType(), String.valueOf(subTotalAmount), voucherCode);
                    final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                            .setTitle(wallet.getPopUpTitle())
                            .setMessage(wallet.getDialogText())
                            .setPositiveText(wallet.getPositivePopupText())
                            .setNegativeText(wallet.getNegativePopupText())
                            .setListener(new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    finishWithWallet(wallet, true);
                                    logPopupClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                    logPopupClicked(wallet.getType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                }
                            }).show();
                    dialog.setCancelable(true);
                }
                return true;
            }

            @Override
            public boolean onWalletItemClicked(View view, ZWallet zWallet, int position) {
                return false;
            }

            @Override
            public boolean onActionClicked(int position) {
                return true;
            }

            @Override
            public boolean onUpiSelected(ZUpi zUpi, int position) {
                if (TextUtils.isEmpty(zUpi.getDialogText()))
                    finishWithUpi(zUpi, false);
                else {
                    // UPI events take their category from getPaymentType.
                    logPopupShown(zUpi.getPaymentType(), String.valueOf(subTotalAmount), voucherCode);
                    final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                            .setTitle(zUpi.getPopUpTitle())
                            .setMessage(zUpi.getDialogText())
                            .setPositiveText(zUpi.getPositivePopupText())
                            .setNegativeText(zUpi.getNegativePopupText())
                            .setListener(new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    finishWithUpi(zUpi, true);
                                    logPopupClicked(zUpi.getPaymentType(), String.valueOf(subTotalAmount), voucherCode, 0);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                    logPopupClicked(zUpi.getPaymentType(), String.valueOf(subTotalAmount), voucherCode, 1);
                                }
                            }).show();
                    dialog.setCancelable(true);
                }
                return true;
            }

            @Override
            public boolean onUpiItemClicked(View view, ZUpi zUpi, int position) {
                return false;
            }

            @Override
            public boolean onBankSelected(final ZBank bank) {
                // The bank transfer result carries only the bank and no remove_promo extra, so the
                // returned intent is the same whether the dialog was shown and accepted or
                // skipped.
                if (TextUtils.isEmpty(bank.getDialogText()))
                    finishWithBankTransfer(bank);
                else {
                    final CustomDialog dialog = new CustomDialog.Builder(SelectAllPaymentActivity.this)
                            .setTitle(bank.getPopUpTitle())
                            .setMessage(bank.getDialogText())
                            .setPositiveText(bank.getPositivePopupText())
                            .setNegativeText(bank.getNegativePopupText())
                            .setListener(new CustomDialog.DialogListener() {

                                @Override
                                public void onPositive(CustomDialog dialog) {
                                    dialog.dismiss();
                                    finishWithBankTransfer(bank);
                                    logPopupClicked("bank", String.valueOf(subTotalAmount), voucherCode, 0);
                                }

                                @Override
                                public void onNegative(CustomDialog dialog) {
                                    dialog.dismiss();
                                    logPopupClicked("bank", String.valueOf(subTotalAmount), voucherCode, 1);
                                }
                            }).show();
                    dialog.setCancelable(true);
                }
                return true;
            }
        };
    }

    /**
     * Each finishWith helper packs the chosen method into a new intent under its own key, adds
     * remove_promo, and ends through finishWithResult. This one also logs the method-added event
     * with the UPI display name.
     */
    private void finishWithUpi(ZUpi zUpi, boolean removePromo) {
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), zUpi.getPaymentType(), zUpi.getDisplayName());
        Intent intent = new Intent();
        intent.putExtra("upi_data", zUpi);
        intent.putExtra("remove_promo", removePromo);
        finishWithResult(intent);
    }

    /**
     * Besides the method-added event, a wallet choice fires fb_mobile_add_payment_info with type
     * wallet and Firebase enabled.
     */
    private void finishWithWallet(ZWallet wallet, boolean removePromo) {
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), wallet.getType(), wallet.getDisplayText());
        Intent intent = new Intent();
        intent.putExtra("linked_wallet", wallet);
        intent.putExtra("remove_promo", removePromo);
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("type", "wallet");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(additionalParams)
                .setFirebaseEnabled(true)
                .build());
        finishWithResult(intent);
    }

    /**
     * Saved banks go back under saved_bank and are reported to fb_mobile_add_payment_info as
     * netbanking.
     */
    private void finishWithSavedBank(ZBank bank, boolean removePromo) {
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), "bank", bank.getName());
        Intent intent = new Intent();
        intent.putExtra("saved_bank", bank);
        intent.putExtra("remove_promo", removePromo);
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("type", "netbanking");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(additionalParams)
                .setFirebaseEnabled(true)
                .build());
        finishWithResult(intent);
    }

    /**
     * Skips trackPaymentMethodAdded and remove_promo; it produces only the bank_transfer extra and
     * an add-payment-info event with type bank_transfer.
     */
    private void finishWithBankTransfer(ZBank bank) {
        Intent intent = new Intent();
        intent.putExtra("bank_transfer", bank);
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("type", "bank_transfer");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(additionalParams)
                .setFirebaseEnabled(true)
                .build());
        finishWithResult(intent);
    }

    /**
     * Cards go back under saved_card and are reported with the card's type and card name.
     */
    private void finishWithCard(ZCard zCard, boolean removePromo) {
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), zCard.getType(), zCard.getCardName());
        Intent intent = new Intent();
        intent.putExtra("saved_card", zCard);
        intent.putExtra("remove_promo", removePromo);
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("type", "card");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(additionalParams)
                .setFirebaseEnabled(true)
                .build());
        finishWithResult(intent);
    }

    /**
     * Used for direct subtypes and phonepe is handled elsewhere. The add-payment-info event fires
     * only when the type equals cash ignoring case, so CASH or Cash also match, and it is tagged
     * cash_on_delivery.
     */
    private void finishWithSubtype(Subtype subtype, boolean removePromo) {
        Intent intent = new Intent();
        intent.putExtra("generic_payment_method", subtype);
        intent.putExtra("remove_promo", removePromo);
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), subtype.getType(), subtype.getDisplayText());
        if (subtype != null && "cash".equalsIgnoreCase(subtype.getType())) {
            HashMap<String, Object> additionalParams = new HashMap<>();
            additionalParams.put("type", "cash_on_delivery");
            AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                    .setEventName("fb_mobile_add_payment_info")
                    .setEventData(additionalParams)
                    .setFirebaseEnabled(true)
                    .build());
        }
        finishWithResult(intent);
    }

    /**
     * Reads the id from PaymentSession.getLoyaltyPoints(). A 0 is replaced by 1 and logged as a
     * CountryCode event naming the user id, so the card kit is never sent 0; any other value,
     * negatives included, passes through unchanged.
     */
    private int getCountryCode() {
        int countryId = PaymentSession.getInstance().getLoyaltyPoints();
        if(countryId == 0) {
            countryId = 1;
            int userId = AppPreferences.getUid();
            JumboTracker.logEventDefault(EventRequest.builder()
                    .setEventName("CountryCode")
                    .setCategory("Returned country code 0 for UserID " + userId)
                    .build());
        }
        return countryId;
    }

    /**
     * Routes a non-direct subtype after logging it as added. The removePromo parameter hides the
     * field of the same name, and callers pass the field's current value.
     */
    private void onSubtypeSelected(Subtype subtype, boolean removePromo) {
        PaymentAnalytics.trackPaymentMethodAdded(String.valueOf(subTotalAmount), subtype.getType(), subtype.getDisplayText());
        // Either wallet category goes to LinkWalletActivity with the subtype under walletsubtype;
        // its RESULT_OK for request code 201 is forwarded by onActivityResult.
        if (subtype.getPaymentCategory().equals("third_party_wallets") ||
                subtype.getPaymentCategory().equals("postpaid_wallets")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("walletsubtype", subtype);
            bundle.putString("source", source);
            Intent intent = new Intent(this, LinkWalletActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("remove_promo", removePromo);
            startActivityForResult(intent, 201);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("subtype", subtype);
            bundle.putString("source", source);
            Intent intent;
            int type;

            // Maps the type string to a small routing code. An unlisted type gets -1, matches no
            // case below, and leaves the activity open after the analytics call.
            switch (subtype.getType()) {
                case "netbanking":
                    type = 1;
                    break;
                case "bank_transfer":
                    type = 2;
                    break;
                case "card":
                    type = 0;
                    break;
                case "upi_collect":
                    type = 3;
                    break;
                case "phonepe_checkout":
                    type = 4;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    // The vault id is optional: if the repository was never set up, the exception
                    // is logged and the card flow starts without it.
                    try {
                        bundle.putString("vault", PaymentMethodsViewModel.getInstance().getPaymentDataId());
                    } catch (RepositoryNeverInitializedException e) {
                        ZCrashLogger.logException(e);
                    }
                    // Passed in the bundle for the card kit; the card result itself takes
                    // remove_promo from the field instead.
                    bundle.putBoolean("remove_promo", removePromo);
                    requestCardDetails(bundle);
                    break;
                case 1:
                // Netbanking and bank transfer share BankSelectionActivity, and the bundle's
                // subtype tells them apart; its RESULT_OK for 202 is forwarded.
                case 2:
                    intent = new Intent(this, BankSelectionActivity.class);
                    intent.putExtra("remove_promo", removePromo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 202);
                    break;
                case 3:
                    // UPI collect gets only the subtype and source, with no remove_promo on this
                    // intent, and its RESULT_OK for 203 is forwarded.
                    intent = new Intent(this, AddVPAActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 203);
                    break;
                case 4:
                    // phonepe_checkout needs no further screen and returns the subtype at once,
                    // the same way a direct method does.
                    intent = new Intent();
                    intent.putExtra("generic_payment_method", subtype);
                    intent.putExtra("remove_promo", removePromo);
                    finishWithResult(intent);
                    break;
            }
        }
    }

    /**
     * Starts the card kit's add-card flow and turns its callbacks into this activity's result or
     * into toasts.
     */
    private void requestCardDetails(Bundle bundle) {
        // This local source is the payment session's source and only picks the CardManager;
        // this.source below is the caller's extra.
        String source = PaymentSession.getInstance().getSource();
        if (cardManager == null)
            cardManager = CardManager.Companion.getInstance(source);
        // user_id and country_id join the subtype, source, vault and remove_promo already in the
        // bundle.
        bundle.putString("user_id", String.valueOf(AppPreferences.getUid()));
        bundle.putString("country_id", Integer.toString(getCountryCode()));
        // Card additions started from accounts_page pass 1 as the model's second argument, all
        // others 0.
        boolean fromAccounts = this.source.equals("accounts_page");
        String paymentDataId = null;
        try {
            paymentDataId = PaymentMethodsViewModel.getInstance().getPaymentDataId();
        } catch (RepositoryNeverInitializedException e) {
            e.printStackTrace();
        }
        // paymentDataId stays null when the repository lookup throws.
        CardAddModel cardAddModel = new CardAddModel(paymentDataId, fromAccounts ? 1 : 0);

        cardManager.addCardWithAnalytics(this, cardAddModel, bundle, new CardActionCallback() {
            @Override
            public void onCardResult(int responseCode, ZomatoCard card) {
                // The response code is ignored. A result ends the activity only when both the card
                // and its converted ZCard are non-null; otherwise the screen stays open.
                if (card != null) {
                    ZCard zCard = PaymentUtils.toZCard(card);
                    if (zCard != null) {
                        Bundle cardBundle = new Bundle();
                        cardBundle.putSerializable("saved_card", zCard);
                        Intent finishIntent = new Intent();
                        finishIntent.putExtras(cardBundle);
                        finishIntent.putExtra("remove_promo", removePromo);
                        finishWithResult(finishIntent);
                    }
                }
            }

            @Override
            public void onCardUpdate(ZomatoCard card) {
                // An updated card is returned the same way as a new one, under saved_card with the
                // field's remove_promo.
                ZCard zCard = PaymentUtils.toZCard(card);
                if (zCard != null) {
                    Bundle cardBundle = new Bundle();
                    cardBundle.putSerializable("saved_card", zCard);
                    Intent finishIntent = new Intent();
                    finishIntent.putExtras(cardBundle);
                    finishIntent.putExtra("remove_promo", removePromo);
                    finishWithResult(finishIntent);
                }
            }

            @Override
            public void onMessage(String message) {
                // Messages and failures from the card kit only show as short toasts; neither ends
                // the activity.
                Toast.makeText(SelectAllPaymentActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionResult(ZomatoTransaction zomatoTransaction) {
                // Verification opens the web view only when both checkout and response URLs are
                // present. Its RESULT_OK for request code 910 returns through onActivityResult and
                // becomes this screen's result.
                if (!TextUtils.isEmpty(zomatoTransaction.getCheckoutURL())
                        && !TextUtils.isEmpty(zomatoTransaction.getResponseURL())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("track_id", zomatoTransaction.getTrackID());
                    bundle.putString("checkout_url", zomatoTransaction.getCheckoutURL());
                    bundle.putString("response_url", zomatoTransaction.getResponseURL());
                    bundle.putString("title", ResourceUtils.getString(R.string.payment_card_verification));
                    Intent intent = new Intent(SelectAllPaymentActivity.this, PaymentWebviewActivity.class);
                    intent.putExtras(bundle);
                    SelectAllPaymentActivity.this.startActivityForResult(intent, 910);
                }
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(SelectAllPaymentActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        }, new CardAddAnalyticsListener() {
            @Override
            public void onCardValidationApiCalled(String response) {
                // Each card kit step is mirrored as an analytics event; the validation API
                // response text becomes the event category.
                JumboTracker.logEventDefault(EventRequest.builder()
                        .setEventName("Card Validation API")
                        .setCategory(response)
                        .build());
            }

            @Override
            public void onAddCardScreenOpened() {
                // Uses the caller's source field, not the session source used to get the
                // CardManager.
                PaymentAnalytics.trackAddCardScreenOpened(SelectAllPaymentActivity.this.source);
            }

            @Override
            public void onBackTapped() {
                // The same literal list of form field names is sent when backing out and when a
                // card is confirmed.
                PaymentAnalytics.trackPaymentMethodDetailsBackTapped("[\"name\", \"card\", \"ex_date\", \"cvv\", \"nick_name\", \"save_for_future\"]");
            }

            @Override
            public void onNameEntered() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsNameEntered");
            }

            @Override
            public void onNumberEntered() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsNumberEntered");
            }

            @Override
            public void onExpiryEntered() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsExpiryEntered");
            }

            @Override
            public void onCvvEntered() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsCVVEntered");
            }

            @Override
            public void onNickNameEntered() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsNickNameEntered");
            }

            @Override
            public void onSaveCardCheckboxTapped() {
                PaymentAnalytics.trackEventByName("O2PaymentMethodDetailsSaveCardCheckboxTapped");
            }

            @Override
            public void onCardAddConfirmed() {
                PaymentAnalytics.trackCardAdded("[\"name\", \"card\", \"ex_date\", \"cvv\", \"nick_name\", \"save_for_future\"]");
            }
        });
    }

    /**
     * Single exit for every successful choice: sets RESULT_OK with the given intent and closes the
     * activity.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from a child screen, whatever its request code, is passed to the caller
        // unchanged; other results leave the list open for another choice.
        if (resultCode == RESULT_OK)
            finishWithResult(data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and the back-tap event with the sub
        // total is logged after that.
        super.onBackPressed();
        PaymentAnalytics.trackAddPaymentMethodsBackTapped(String.valueOf(subTotalAmount));
    }
}
