/*
 * Shows the user's saved payment methods through a SavedPaymentsViewModel bound to the screen
 * layout and to an inflated bottom-sheet layout, and either manages those methods or returns one
 * to the caller. The intent's "source" extra picks the mode: "accounts_page" gets a listener that
 * opens per-item menus and add flows, and every other accepted source gets a selection listener. A
 * selection goes through a confirm step, which may show a popup, and then a finish step that
 * records analytics and sets RESULT_OK. The result carries the method under a kind-specific key
 * plus a "remove_promo" flag. onActivityResult handles results from the all-methods screen, bank
 * adding and the other flows: it either refreshes the view model or feeds the returned method into
 * the same confirm chain.
 */
package com.zomato.library.payments.paymentmethods.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.zcardkit.CardManager;
import com.library.zomato.zcardkit.callbacks.CardCallbacks;
import com.library.zomato.zcardkit.callbacks.analytics.EditCardAnalyticsListener;
import com.library.zomato.zcardkit.models.CardEditModel;
import com.zomato.commons.common.AnalyticsEvent;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.bindings.BottomSheetSavedPaymentBase;
import com.zomato.library.payments.bindings.PaymentMethodItemBase;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.viewmodel.SavedPaymentsViewModel;
import com.zomato.library.payments.paymentmethods.bank.AddBankActivity;
import com.zomato.library.payments.paymentmethods.model.data.BankAccountDetail;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodsAdapter;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.library.payments.wallets.activity.WalletActivity;
import com.zomato.ui.android.analytics.AnalyticsHelper;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;

import java.util.HashMap;

public class SelectSavedPaymentMethodsActivity extends ZToolBarActivity {

    /**
     * Extra keys read in handleIntent; they are public static and not final, so any code can
     * reassign them.
     */
    public static String KEY_PAYMENT_METHOD = "payment_method";
    public static String KEY_PAYMENT_METHOD_TYPE = "payment_method_type";
    public static String KEY_PAYMENT_METHOD_BALANCE = "payment_method_balance";
    public static String KEY_TIP_AMOUNT = "tip_amount";
    /**
     * Defaults to "" when the extra is absent, and is passed to every popup shown or clicked log
     * call.
     */
    String voucherCode;
    /**
     * Created in showFinish and read by onCreate for the toolbar, so showFinish must run first.
     */
    BottomSheetSavedPaymentBase binding;
    /**
     * Inflated against binding.bottomSheetView without being attached; its root is handed to the
     * view model as the anchor view.
     */
    PaymentMethodItemBase bottomSheetBinding;
    /**
     * Defaults to 0, and any non-zero value alone is enough to pass the source check in
     * handleIntent; it is sent to analytics as a string, e.g. 0 becomes "0".
     */
    private int resId;
    private String source;
    /**
     * Assigned only when the source check in handleIntent passes. The listeners, the navigator
     * callback and onActivityResult all call into it.
     */
    private SavedPaymentsViewModel presenter;
    /**
     * Bundle.getString without a default returns null when the key is absent, so these three can
     * end up null rather than "" after handleIntent.
     */
    public String paymentMethod = "";
    public String paymentMethodType = "";
    public String paymentMethodBalance = "";
    /**
     * Stays 0 unless "sub_total_amount" is present; popup logs receive it through String.valueOf,
     * so 250 becomes "250.0".
     */
    double subTotalAmount = 0;

    /**
     * Obtained only when a card edit is requested through the navigator, keyed by the current
     * PaymentSession source.
     */
    private CardManager cardKitManager;

    /**
     * The whole bundle is kept so it can be forwarded unchanged to the view model and to
     * SelectAllPaymentActivity.
     */
    private Bundle extras;

    /**
     * Order matters: the layout must be bound before the toolbar reads binding.toolbar, and
     * handleIntent needs both bindings to attach the view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFinish();
        setToolbarWithSubtitle(binding.toolbar, "", "", null);
        handleIntent();
    }

    /**
     * Sets the activity content from the main layout, then inflates the bottom-sheet layout with
     * that layout's bottomSheetView as parent, leaving attachment to other code.
     */
    private void showFinish() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_saved_payment_methods);
        bottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.bottom_sheet_saved_payment, binding.bottomSheetView, false);
    }

    private void handleIntent() {
        Intent intent;
        // With no intent or no extras, nothing is read and no view model is created.
        if ((intent = getIntent()) != null) {
            extras = intent.getExtras();
            if (extras != null) {
                resId = extras.getInt("res_id", 0);
                // Defaulting to "" lets the equals checks below run when the extra is missing.
                source = extras.getString("source", "");
                paymentMethod = extras.getString(KEY_PAYMENT_METHOD);
                paymentMethodType = extras.getString(KEY_PAYMENT_METHOD_TYPE);
                paymentMethodBalance = extras.getString(KEY_PAYMENT_METHOD_BALANCE);
                voucherCode = extras.getString("voucher_code","");

                // Guarded so a missing amount leaves the field at 0 instead of reading a default.
                if (extras.containsKey("sub_total_amount")) {
                    subTotalAmount = extras.getDouble("sub_total_amount");
                }

                // Accepts nine listed sources, or any source at all when resId is non-zero. For
                // example, source "buy_gold_page" with resId 0 passes, and source "" with resId 42
                // passes. An unlisted source with resId 0 leaves the view model unset and the
                // bindings without state.
                if(source.equals("accounts_page") || source.equals("buy_treats_page") || source.equals("buy_tips_page") || source.equals("buy_gold_page") || source.equals(
                        "buy_events_page") || source.equals("zomaland_cart") || source.equals("infinity_cart") || source.equals("deals_cart") ||
                        source.equals("zomato_pay_cart") || source.equals(
                        "post_order_payment") || resId != 0) {
                    // Only "accounts_page" gets the management listener; every other accepted
                    // source, including one accepted only through resId, gets the selection
                    // listener.
                    PaymentMethodsAdapter.PaymentActionListener listener = source.equals("accounts_page")
                            ? createSavedMethodsListener()
                            : createSelectionListener();

                    // Both bindings receive the same view model, and the anchor is set before
                    // refresh is triggered.
                    presenter = new SavedPaymentsViewModel(listener, createPresenterCallbacks(), extras);
                    binding.setSheetState(presenter);
                    bottomSheetBinding.setSheetState(presenter);
                    presenter.setAnchorView(bottomSheetBinding.getRoot());
                    presenter.refresh();
                }
            }
        }
    }

    /**
     * Builds the callbacks the view model uses to show toasts and open other screens; both act on
     * this activity.
     */
    private SavedPaymentsViewModel.Navigator createPresenterCallbacks() {
        return new SavedPaymentsViewModel.Navigator() {
            Activity activity = SelectSavedPaymentMethodsActivity.this;

            @Override
            public void showMessage(String message) {
                // Null messages are dropped with no toast.
                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void navigateTo(Class targetClass, Bundle bundle, int requestCode) {
                // Request code 901 does not start an activity. A ZCard under "card" is converted
                // with PaymentUtils.toCardModel and edited through the card kit, and a successful
                // edit refreshes banks through the view model. Failure callbacks and both
                // analytics callbacks do nothing. A 901 request without a ZCard does nothing.
                if (requestCode == 901) {
                    if (bundle.getSerializable("card") != null
                            && bundle.getSerializable("card") instanceof ZCard) {
                        ZCard card = ((ZCard) bundle.getSerializable("card"));
                        if (card != null) {
                            cardKitManager = CardManager.Companion.getInstance(PaymentSession.getInstance().getSource());
                            CardEditModel cardEditModel = PaymentUtils.toCardModel(card);
                            cardKitManager.editCardWithAnalytics(SelectSavedPaymentMethodsActivity.this, cardEditModel,
                                    new CardCallbacks.SuccessFailureCallback() {
                                        @Override
                                        public void onSuccess(String message) {
                                            presenter.refreshBanks();
                                        }

                                        @Override
                                        public void onFailure(String message) {

                                        }
                                    },
                                    new EditCardAnalyticsListener() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });

                        }
                    }
                } else {
                    // Any other request code starts targetClass for a result with the given
                    // bundle, so the outcome comes back through onActivityResult under the same
                    // code.
                    Intent intent = new Intent(activity, targetClass);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    /**
     * Listener for the accounts page. All nine selection callbacks return false without acting.
     * Item clicks open the matching view-model menu anchored to the tapped view and return true,
     * and the wallet toggle, add bank and action callbacks open other screens.
     */
    private PaymentMethodsAdapter.PaymentActionListener createSavedMethodsListener() {
        return new PaymentMethodsAdapter.PaymentActionListener() {

            @Override
            public boolean onSubtypeSelected(Subtype subtype, int position) {
                return false;
            }

            @Override
            public boolean onCardSelected(ZCard card, int position) {
                return false;
            }

            @Override
            public boolean onBankAccountSelected(BankAccountDetail bankAccount) {
                return false;
            }

            @Override
            public boolean onBankSelected(ZBank bank) {
                return false;
            }

            @Override
            public boolean onBankPositionSelected(ZBank bank, int position) {
                return false;
            }

            @Override
            public boolean onWalletSelected(ZWallet wallet, int position) {
                return false;
            }

            // Starts WalletActivity without asking for a result, tagging the source as
            // "saved_payment_methods_page".
            @Override
            public boolean onWalletToggled(ZWallet wallet, int position) {
                Intent intent = new Intent(SelectSavedPaymentMethodsActivity.this, WalletActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("source", "saved_payment_methods_page");
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onUpiSelected(ZUpi upi, int position) {
                return false;
            }

            @Override
            public boolean onUpiCollectSelected(ZUPICollect upiCollect) {
                return false;
            }

            @Override
            public boolean onAddBankClicked() {
                // Request code 903; on RESULT_OK, onActivityResult refreshes everything, but only
                // for the accounts page.
                AddBankActivity.start(SelectSavedPaymentMethodsActivity.this, 903, presenter.getAddBankData());
                return true;
            }

            @Override
            public boolean onActionClicked(int position) {
                // Forwards the original extras unchanged; the reply comes back under request code
                // 900.
                startActivityForResult(new Intent(SelectSavedPaymentMethodsActivity.this, SelectAllPaymentActivity.class)
                        .putExtras(extras), 900);
                return true;
            }

            @Override
            public boolean onCardItemClicked(View view, ZCard card, int position) {
                presenter.showCardMenu(view, card);
                return true;
            }

            @Override
            public boolean onBankItemClicked(View view, ZBank bank, int position) {
                presenter.showSavedBankMenu(view, bank);
                return true;
            }

            @Override
            public boolean onBankAccountClicked(View view, BankAccountDetail bankAccount) {
                presenter.showAccountMenu(view, bankAccount);
                return true;
            }

            @Override
            public boolean onBankViewClicked(View view, ZBank bank) {
                presenter.showBankTransferMenu(view, bank);
                return true;
            }

            @Override
            public boolean onWalletItemClicked(View view, ZWallet wallet, int position) {
                presenter.showWalletMenu(view, wallet);
                return true;
            }

            @Override
            public boolean onUpiItemClicked(View view, ZUpi upi, int position) {
                presenter.showUpiMenu(view, upi);
                return true;
            }

            @Override
            public boolean onUpiCollectClicked(View view, ZUPICollect upiCollect) {
                presenter.showUpiCollectMenu(view, upiCollect);
                return true;
            }
        };
    }

    /**
     * Listener for checkout-style sources. Most selections log a save-tapped analytics event with
     * the tap position, amount, incoming method type and balance, source and resId, then enter the
     * confirm chain. Menu-style item clicks return false without acting.
     */
    private PaymentMethodsAdapter.PaymentActionListener createSelectionListener() {
        return new PaymentMethodsAdapter.PaymentActionListener() {
            @Override
            public boolean onBankSelected(ZBank bank) {
                // Passes insta = true, so the result is keyed "bank_transfer". This path logs no
                // analytics and returns false even though it acts.
                selectBank(bank, true);
                return false;
            }

            @Override
            public boolean onBankPositionSelected(ZBank bank, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position,
                        subTotalAmount, paymentMethodType, paymentMethodBalance,
                        "BANK", "", bank.getName(), (resId + ""), source);

                // insta = false, so the result is keyed "saved_bank".
                selectBank(bank, false);
                return true;
            }

            @Override
            public boolean onBankViewClicked(View view, ZBank bank) {
                return false;
            }

            @Override
            public boolean onWalletSelected(ZWallet wallet, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position,
                        subTotalAmount, paymentMethodType, paymentMethodBalance,
                        wallet.getType(), "", wallet.getDisplayText(), (resId + ""), source);

                selectWallet(wallet);
                return true;
            }

            @Override
            public boolean onWalletToggled(ZWallet wallet, int position) {
                return false;
            }

            @Override
            public boolean onUpiSelected(ZUpi upi, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position,
                        subTotalAmount, paymentMethodType, paymentMethodBalance,
                        upi.getPaymentType(), "", upi.getDisplayName(), (resId + ""),
                        source);

                confirmUpi(upi);
                return true;
            }

            @Override
            public boolean onUpiCollectSelected(ZUPICollect upiCollect) {
                // A collect selection skips the analytics call and any popup, and finishes at
                // once.
                finishWithUpiCollect(upiCollect);
                return true;
            }

            @Override
            public boolean onSubtypeSelected(Subtype subtype, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position,
                        subTotalAmount, paymentMethodType, paymentMethodBalance, subtype.getType(), "",
                        subtype.getDisplayText(), (resId + ""), source);

                selectSubtype(subtype);
                return true;
            }

            @Override
            public boolean onAddBankClicked() {
                AddBankActivity.start(SelectSavedPaymentMethodsActivity.this, 903, presenter.getAddBankData());
                return true;
            }

            @Override
            public boolean onActionClicked(int position) {
                // Logs the add-more click before opening the full method list, which the
                // saved-methods listener does not do.
                PaymentAnalytics.trackAddMorePaymentMethodClicked(
                        subTotalAmount,
                        paymentMethodType,
                        paymentMethodBalance);
                startActivityForResult(new Intent(SelectSavedPaymentMethodsActivity.this, SelectAllPaymentActivity.class)
                        .putExtras(extras), 900);
                return true;
            }

            @Override
            public boolean onCardSelected(ZCard card, int position) {
                PaymentAnalytics.trackSavedPaymentMethodSaveTapped(position,
                        subTotalAmount, paymentMethodType, paymentMethodBalance,
                        card.getType(), "", card.getCardName(), (resId + ""), source);

                selectCard(card);
                return true;
            }

            @Override
            public boolean onCardItemClicked(View view, ZCard card, int position) {
                return false;
            }

            @Override
            public boolean onBankAccountSelected(BankAccountDetail bankAccount) {
                return false;
            }

            @Override
            public boolean onBankItemClicked(View view, ZBank bank, int position) {
                return false;
            }

            @Override
            public boolean onBankAccountClicked(View view, BankAccountDetail bankAccount) {
                return false;
            }

            @Override
            public boolean onWalletItemClicked(View view, ZWallet wallet, int position) {
                return false;
            }

            @Override
            public boolean onUpiItemClicked(View view, ZUpi upi, int position) {
                return false;
            }

            @Override
            public boolean onUpiCollectClicked(View view, ZUPICollect upiCollect) {
                return false;
            }
        };
    }

    /**
     * A null argument is ignored. The result always carries remove_promo false, since this path
     * has no popup.
     */
    private void finishWithUpiCollect(ZUPICollect upiCollect) {
        if (upiCollect != null) {
            Intent intent = new Intent();
            intent.putExtra("upi_collect", upiCollect);
            intent.putExtra("remove_promo", false);
            finishWithResult(intent);
        }
    }

    /**
     * A direct tap never asks to drop the promo; only a confirmed popup does.
     */
    private void selectSubtype(Subtype subtype) {
        confirmSubtype(subtype, false);
    }

    /**
     * With empty dialog text the subtype is returned at once with the caller's flag. Otherwise a
     * popup is shown. Positive returns the subtype with remove_promo true, whatever flag was
     * passed in, and logs choice 0. Negative only dismisses and logs choice 1, so the screen stays
     * open.
     */
    private void confirmSubtype(Subtype subtype, boolean removePromo) {
        if (subtype != null) {
            if (TextUtils.isEmpty(subtype.getDialogText())) {
                finishWithSubtype(subtype, removePromo);
            } else {
                SelectAllPaymentActivity.logPopupShown(subtype.getType(),String.valueOf(subTotalAmount), voucherCode);

                new CustomDialog.Builder(this)
                        .setTitle(subtype.getPopUpTitle())
                        .setMessage(subtype.getDialogText())
                        .setPositiveText(subtype.getPositivePopupText())
                        .setNegativeText(subtype.getNegativePopupText())
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                finishWithSubtype(subtype, true);
                                SelectAllPaymentActivity.logPopupClicked(subtype.getType(),
                                        String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPopupClicked(subtype.getType(),
                                        String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).show().setCancelable(true);
            }
        }
    }

    /**
     * Only a subtype whose type equals "cash", ignoring case, sends the add-payment-info event,
     * tagged "cash_on_delivery". Other subtypes, and a null one, still finish with the subtype
     * under "generic_payment_method".
     */
    private void finishWithSubtype(Subtype subtype, boolean removePromo) {
        HashMap<String, Object> data = new HashMap<>();
        if (subtype != null) {
            if ("cash".equalsIgnoreCase(subtype.getType())) {
                data.put("type", "cash_on_delivery");
                AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                        .setEventName("fb_mobile_add_payment_info")
                        .setEventData(data)
                        .setFirebaseEnabled(true)
                        .build());
            }
        }
        Intent in = new Intent();
        in.putExtra("generic_payment_method", subtype);
        in.putExtra("remove_promo", removePromo);
        finishWithResult(in);
    }

    /**
     * All finish paths end here: the result is set to RESULT_OK before finish so the caller
     * receives the data.
     */
    private void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Wallet version of the same pattern: a tap starts with remove_promo false.
     */
    private void selectWallet(ZWallet wallet) {
        confirmWallet(wallet, false);
    }

    /**
     * Same popup rules as confirmSubtype: empty dialog text finishes at once, positive forces
     * remove_promo true and logs 0, negative dismisses and logs 1.
     */
    private void confirmWallet(ZWallet wallet, boolean removePromo) {
        if (wallet != null) {
            if (TextUtils.isEmpty(wallet.getDialogText())) {
                finishWithWallet(wallet, removePromo);
            } else {
                SelectAllPaymentActivity.logPopupShown(wallet.getType(),String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(wallet.getPopUpTitle())
                        .setMessage(wallet.getDialogText())
                        .setPositiveText(wallet.getPositivePopupText())
                        .setNegativeText(wallet.getNegativePopupText())
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                finishWithWallet(wallet, true);
                                SelectAllPaymentActivity.logPopupClicked(wallet.getType(),String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPopupClicked(wallet.getType(),String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).show().setCancelable(true);
            }
        }
    }

    /**
     * Unlike the subtype path, the analytics event is sent for every wallet, tagged "wallet".
     */
    private void finishWithWallet(ZWallet wallet, boolean removePromo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "wallet");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(data)
                .setFirebaseEnabled(true)
                .build());
        Intent in = new Intent();
        in.putExtra("linked_wallet", wallet);
        in.putExtra("remove_promo", removePromo);
        finishWithResult(in);
    }

    private void selectCard(ZCard card) {
        confirmCard(card, false);
    }

    /**
     * Same popup rules as the other confirm methods, applied to a card.
     */
    private void confirmCard(ZCard card, boolean removePromo) {
        if (card != null) {
            if (TextUtils.isEmpty(card.getDialogText())) {
                finishWithCard(card, removePromo);
            } else {
                SelectAllPaymentActivity.logPopupShown(card.getType(),String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(card.getPopUpTitle())
                        .setMessage(card.getDialogText())
                        .setPositiveText(card.getPositivePopupText())
                        .setNegativeText(card.getNegativePopupText())
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                finishWithCard(card, true);
                                SelectAllPaymentActivity.logPopupClicked(card.getType(),String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPopupClicked(card.getType(),String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).show().setCancelable(true);
            }
        }
    }

    /**
     * Sends the add-payment-info event tagged "card" and returns the card under "saved_card".
     */
    private void finishWithCard(ZCard card, boolean removePromo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "card");
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(data)
                .setFirebaseEnabled(true)
                .build());
        Intent in = new Intent();
        in.putExtra("saved_card", card);
        in.putExtra("remove_promo", removePromo);
        finishWithResult(in);
    }


    /**
     * insta selects the result key later: true gives "bank_transfer", false gives "saved_bank".
     */
    private void selectBank(ZBank bank, boolean insta) {
        confirmBank(bank, insta, false);
    }

    /**
     * Popup logs use the fixed type "bank" rather than a value from the bank object. insta is kept
     * through the popup, while a positive click still forces remove_promo true.
     */
    private void confirmBank(ZBank bank, boolean insta, boolean removePromo) {
        if (bank != null) {
            if (TextUtils.isEmpty(bank.getDialogText())) {
                finishWithBank(bank, removePromo, insta);
            } else {
                SelectAllPaymentActivity.logPopupShown("bank",String.valueOf(subTotalAmount), voucherCode);
                new CustomDialog.Builder(this)
                        .setTitle(bank.getPopUpTitle())
                        .setMessage(bank.getDialogText())
                        .setPositiveText(bank.getPositivePopupText())
                        .setNegativeText(bank.getNegativePopupText())
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                finishWithBank(bank, true, insta);
                                SelectAllPaymentActivity.logPopupClicked("bank",String.valueOf(subTotalAmount), voucherCode, 0);
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                                SelectAllPaymentActivity.logPopupClicked("bank",String.valueOf(subTotalAmount), voucherCode, 1);
                            }
                        }).show().setCancelable(true);
            }
        }
    }

    private void finishWithBank(ZBank bank, boolean removePromo, boolean insta) {
        // The same string is the analytics type and the result extra key, matching the keys read
        // back in onActivityResult.
        String type = insta ? "bank_transfer" : "saved_bank";

        HashMap<String, Object> data = new HashMap<>();
        data.put("type", type);
        AnalyticsHelper.trackEvent(AnalyticsEvent.builder()
                .setEventName("fb_mobile_add_payment_info")
                .setEventData(data)
                .setFirebaseEnabled(true)
                .build());
        Intent in = new Intent();
        in.putExtra(type, bank);
        in.putExtra("remove_promo", removePromo);
        finishWithResult(in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 900 carries the reply from SelectAllPaymentActivity; the result is read
        // only on RESULT_OK with data present.
        if (requestCode == 900) {
            if (resultCode == RESULT_OK && data != null) {
                boolean removePromo = false;
                Bundle extras = data.getExtras();
                // Each key is read independently and any may be null. UPI collect arrives under
                // "linked_vpa" but is returned under "upi_collect".
                ZBank savedBank = (ZBank) extras.getSerializable("saved_bank");
                ZBank bankTransfer = (ZBank) extras.getSerializable("bank_transfer");
                ZCard savedCard = (ZCard) extras.getSerializable("saved_card");
                ZWallet linkedWallet = (ZWallet) extras.getSerializable("linked_wallet");
                Subtype genericPaymentMethod = (Subtype) extras.getSerializable("generic_payment_method");
                ZUpi upi = (ZUpi) extras.getSerializable("upi_data");
                ZUPICollect upiCollect = (ZUPICollect) extras.getSerializable("linked_vpa");
                // Without the extra, removePromo stays false.
                if (data.hasExtra("remove_promo")) {
                    removePromo = data.getBooleanExtra("remove_promo", false);
                }
                // the accounts page only updates the saved methods shown here
                if (source.equals("accounts_page")) {
                    // Each notify helper ignores null, so only the kinds actually present trigger
                    // a view-model update. A card is handled inline, with a local broadcast and a
                    // card refresh.
                    notifyBankAdded(savedBank);
                    notifyBankChanged(bankTransfer);
                    if (savedCard != null) {
                        broadcastPaymentMethodChanged("CARD", "ADDED");
                        presenter.refreshCards();
                    }
                    notifyWalletChanged(linkedWallet);
                    notifyUpiAdded(upi);
                    notifyUpiCollectChanged(upiCollect);
                } else { // otherwise the chosen method is returned to the caller
                    // Every confirm call returns at once on null. For example, data holding only
                    // "saved_card" and remove_promo true reaches confirmCard(card, true), which
                    // finishes with both values if the card has no dialog text. The UPI case
                    // finishes directly and never shows confirmUpi's popup.
                    confirmBank(savedBank, false, removePromo);
                    confirmBank(bankTransfer, true, removePromo);
                    confirmCard(savedCard, removePromo);
                    confirmWallet(linkedWallet, removePromo);
                    confirmSubtype(genericPaymentMethod, removePromo);
                    finishWithUpi(upi, removePromo);
                    finishWithUpiCollect(upiCollect);
                }
            }
        } else if (requestCode == 903) {
            // The result of adding a bank triggers a full refresh only on the accounts page; in
            // selection mode it is ignored.
            if (resultCode == RESULT_OK) {
                if (source.equals("accounts_page")) {
                    refreshPresenter();
                }
            }
        } else if (requestCode == 901){ // Card edit option selected
            if(resultCode == RESULT_OK) {
                // Refreshes banks after a successful card edit, the same call the card-kit success
                // callback makes.
                presenter.refreshBanks();
            }
        } else if (requestCode == 902) {
            // Only result code 79 triggers a wallet refresh; any other result code does nothing.
            if (resultCode == 79) {
                presenter.refreshWallets();
            }
        } else if (requestCode == 910) {
            // Passes the result code and the extras, or null when no data came back, straight to
            // the view model.
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            presenter.onActivityResult(resultCode, bundle);
        }
    }

    /**
     * Each notify helper below ignores null and maps a returned method to a single view-model
     * call.
     */
    private void notifyBankAdded(ZBank bank) {
        if (bank != null) {
            presenter.linkBank(bank);

        }
    }

    private void notifyBankChanged(ZBank bank) {
        if (bank != null) {
            presenter.unlinkBank(bank);
        }
    }

    /**
     * A returned wallet triggers refreshUpi.
     */
    private void notifyWalletChanged(ZWallet wallet) {
        if (wallet != null) {
            presenter.refreshUpi();
        }
    }

    private void notifyUpiAdded(ZUpi upi) {
        if (upi != null) {
            presenter.linkUpi(upi);
        }
    }

    private void notifyUpiCollectChanged(ZUPICollect upiCollect) {
        if (upiCollect != null) {
            presenter.refreshUserAccounts();
        }
    }

    private void refreshPresenter() {
        presenter.refreshAll();
    }

    /**
     * Has no null check, unlike the other confirm methods, and its positive button dismisses the
     * dialog before finishing. Every tap starts with remove_promo false.
     */
    private void confirmUpi(ZUpi upi) {
        if (TextUtils.isEmpty(upi.getDialogText())) {
            finishWithUpi(upi, false);
        } else {
            SelectAllPaymentActivity.logPopupShown(upi.getPaymentType(),String.valueOf(subTotalAmount), voucherCode);
            new CustomDialog.Builder(this)
                    .setTitle(upi.getPopUpTitle())
                    .setMessage(upi.getDialogText())
                    .setPositiveText(upi.getPositivePopupText())
                    .setNegativeText(upi.getNegativePopupText())
                    .setListener(new CustomDialog.DialogListener() {
                        @Override
                        public void onPositive(CustomDialog dialog) {
                            dialog.dismiss();
                            finishWithUpi(upi, true);
                            SelectAllPaymentActivity.logPopupClicked(upi.getPaymentType(),String.valueOf(subTotalAmount), voucherCode, 0);
                        }

                        @Override
                        public void onNegative(CustomDialog dialog) {
                            dialog.dismiss();
                            SelectAllPaymentActivity.logPopupClicked(upi.getPaymentType(),String.valueOf(subTotalAmount), voucherCode, 1);
                        }
                    }).show().setCancelable(true);
        }
    }

    /**
     * A null argument is ignored, so calling this with every result field still finishes only when
     * UPI data is present.
     */
    private void finishWithUpi(ZUpi upi, boolean removePromo) {
        if (upi != null) {
            Intent in = new Intent();
            in.putExtra("upi_data", upi);
            in.putExtra("remove_promo", removePromo);
            finishWithResult(in);
        }
    }

    /**
     * Sent through LocalBroadcastManager on the PaymentSession context, so only receivers
     * registered with that manager in this process see it. The method type and action travel as
     * the "METHOD_TYPE" and "ACTION" extras, and the only caller sends "CARD" with "ADDED".
     */
    private void broadcastPaymentMethodChanged(String paymentType, String whatHappened) {
        Intent intent = new Intent("PAYMENT_METHOD_CHANGED_BROADCAST");
        intent.putExtra("METHOD_TYPE", paymentType);
        intent.putExtra("ACTION", whatHappened);
        LocalBroadcastManager.getInstance(PaymentSession.getInstance().getContext()).sendBroadcast(intent);
    }
}
