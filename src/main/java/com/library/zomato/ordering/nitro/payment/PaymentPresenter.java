/*
 * Holds the shared logic behind one selectable payment option on a checkout screen. It reads the
 * chosen card, bank, wallet, UPI handle, bank transfer or subtype from a PaymentMethodOption and
 * turns that choice into a map of request parameters. It then sends that map or opens a follow-up
 * screen through a PaymentView. Subclasses supply amounts, labels, the extra fields and the final
 * request through abstract hooks, and submitPayment calls prepareParams before any branch and
 * proceedWithParams at the end of each completed path. The PaymentMethodOption is the state every
 * method reads and writes, and later results such as wallet refreshes, UPI replies and
 * verification outcomes mostly reach the view only while isViewAttached reports true.
 */
package com.library.zomato.ordering.nitro.payment;

import com.library.zomato.ordering.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.data.LinkPaymentMethod;
import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.AppInstallChecker;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails;
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel;
import com.zomato.library.payments.paymentmethods.model.data.BankTransferDetails;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.models.track.TrackStatusResponse;
import com.zomato.library.payments.upicollect.DTO.Model.PollingData;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.verification.data.BankVerificationIM;
import com.zomato.library.payments.verification.data.InitModel;
import com.zomato.library.payments.verification.data.PaymentVerificationCommModel;
import com.zomato.library.payments.wallet.task.WalletListTask;
import com.zomato.library.payments.wallets.ZWallet;
import com.zomato.ui.android.mvp.BasePresenter;
import com.zomato.zdatakit.response.PackageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Each instance is bound to one PaymentMethodOption for its life, assigned only in the
 * constructor; the view can be swapped later through setView.
 */
public abstract class PaymentPresenter implements BasePresenter {

    /**
     * Minutes a card token stays usable after tokenization; isTokenFresh compares whole elapsed
     * minutes against this value.
     */
    private final int cacheValidityMinutes = 15;
    PaymentView view;
    PaymentMethodOption paymentOption;
    /**
     * Holds the wallet refresh currently in flight so that a new refreshWallet call can cancel it
     * before replacing it.
     */
    protected WalletListTask walletTask;
    private final String upiResponseKey = "upi_response";

    /**
     * I am going to get a PaymentMethodOption on my constructor.
     */
    public PaymentPresenter(PaymentMethodOption paymentMethodOption, PaymentView view) {
        // The option must be assigned before resetPaymentState runs, because that method writes
        // straight into it.
        this.paymentOption = paymentMethodOption;
        this.view = view;
        resetPaymentState();
    }

    /**
     * Replaces the target for callbacks; some paths check the view for null, while others rely on
     * isViewAttached.
     */
    protected void setView(final PaymentView view) {
        this.view = view;
    }

    /**
     * Whether the view is still there to be told of results that arrive later (network answers);
     * the cart presenters track it as their screen attaches and detaches.
     */
    public abstract boolean isViewAttached();

    /**
     * Clears the title, unhides the option and drops any voucher; removeVoucher does the same
     * three steps and then refreshes the UI.
     */
    protected void resetPaymentState() {
        paymentOption.setDisplayTitle("");
        paymentOption.setHidden(false);
        paymentOption.setVoucher(null);
    }

    /**
     * Reloads one wallet for the current session state and merges the fresh copy into the option
     * if it still matches the selection.
     */
    protected void refreshWallet(final ZWallet wallet) {
        // A null wallet starts no task and leaves the loading state untouched.
        if (wallet == null) return;
        final String walletId = "" + wallet.getWallet_id();
        if (walletId.trim().length() < 1) return;

        // The older task is cancelled before a new one takes its place in the field, so only the
        // latest request is kept.
        if (walletTask != null) {
            walletTask.cancel(true);
        }
        walletTask = new WalletListTask() {

            @Override
            protected void onWalletsLoaded(final ArrayList<ZWallet> wallets) {
                // When a wallet is the selected method, only the first returned wallet is checked,
                // and it is used only if its id equals the currently selected wallet's id.
                if (wallets != null) {
                    if (PaymentPresenter.this.isWalletPayment()) {
                        if (PaymentPresenter.this.getWallet() != null) {

                            if (PaymentPresenter.this.getWallet() != null && wallets.size() >= 1 &&
                                    wallets.get(0).getWallet_id() == PaymentPresenter.this.getWallet().getWallet_id()) {

                                paymentOption.setPaymentType("wallet");
                                paymentOption.setLimitExceeded(false);
                                paymentOption.setAvailable(true);
                                // Subtitle, description and their colours are copied from the old
                                // object onto the fresh one, so the option keeps the texts it
                                // already shows while the fresh object replaces the old wallet.
                                wallets.get(0).setSubtitle(getWallet().getSubtitle());
                                wallets.get(0).setSubtitleColor(getWallet().getSubtitleColor());
                                wallets.get(0).setDescription(getWallet().getDescription());
                                wallets.get(0).setDescriptionColor(getWallet().getDescriptionColor());
                                // The flags are set before the wallet so that the view callback
                                // below reads them through isLimitExceeded and isAvailable.
                                paymentOption.setWallet(wallets.get(0));
                                // When the view is detached the option is still updated, but
                                // loading is not cleared and onWalletRefreshed is not called.
                                if (PaymentPresenter.this.isViewAttached()) {
                                    view.onWalletSelected(wallets.get(0), isLimitExceeded(), isAvailable());
                                    view.setLoading(false);
                                    PaymentPresenter.this.onWalletRefreshed();
                                }
                            }
                        }
                    } else {
                        // For a non-wallet selection, the list must hold more than one entry and
                        // the refreshed wallet must have type self. Then a first entry with the
                        // same id replaces the wallet returned by getZomatoWallet. A single-entry
                        // list leaves it unchanged.
                        if (wallets != null && wallets.size() > 1) {
                            if ("self".equals(wallet.getType())) {

                                if (wallets.get(0).getWallet_id() == wallet.getWallet_id()) {
                                    paymentOption.setZomatoWallet(wallets.get(0));
                                }

                            }
                        }
                    }
                }
            }

            @Override
            protected void onNoWallets() {
                if (PaymentPresenter.this.isViewAttached()) {
                    view.setLoading(false);
                    PaymentPresenter.this.onWalletRefreshed();
                }
            }


            @Override
            protected void showLoading() {
            }

            @Override
            protected void hideLoading() {
            }
        };
        // Results arrive through the overridden callbacks above, using the session state from
        // PaymentSession.
        walletTask.start(PaymentSession.getInstance().getState(), walletId);

    }

    /**
     * Turns the current selection into request parameters and either sends them through
     * proceedWithParams or opens a wallet recharge or card verification screen. When the option is
     * active and a self wallet exists, that wallet pays and the selected method covers any
     * shortfall. Otherwise the selected method pays directly. Some paths end with no call at all,
     * for example a selected bank without a positive id.
     */
    protected void submitPayment() {

        // The map returned by resetExtras is filled in place and handed to whichever exit below is
        // reached.
        final HashMap<String, String> params = paymentOption.resetExtras();

        // Only the first matching payment method counts as selected
        final boolean cardSelected = isCardPayment();
        // The order is card, net banking, wallet, subtype, UPI, bank transfer, UPI collect; an
        // option that reports both card and wallet is handled as card only.
        final boolean netBankingSelected = !cardSelected && isNetBankingPayment();
        final boolean walletSelected = !cardSelected && !netBankingSelected && isWalletPayment();
        final boolean subtypeSelected = !cardSelected && !netBankingSelected && !walletSelected && isPaymentSubtype();
        final boolean upiSelected = !cardSelected && !netBankingSelected && !walletSelected && !subtypeSelected
                && isUpiPayment();
        final boolean bankTransferSelected = !cardSelected && !netBankingSelected && !walletSelected && !subtypeSelected
                && !upiSelected && isBankTransferPayment();
        final boolean upiCollectSelected = !cardSelected && !netBankingSelected && !walletSelected && !subtypeSelected
                && !upiSelected && !bankTransferSelected && isUpiCollectSelected();

        // Subclass fields are added before any branch, so they are present on every exit,
        // including the zero-amount shortcut.
        prepareParams(params);

        // A total of exactly 0 skips all method checks when the subclass allows it, so no method
        // type or id is added here.
        if (getTotalAmount() == 0 && isZeroAmountAllowed()) {
            proceedWithParams(params);
            return;
        }

        // The self-wallet path is taken for any concrete method selection or for either
        // preferred-method flag in the payment details. For a subtype, or when nothing is
        // selected, it is taken only if the balance covers the payable amount. Example: a subtype
        // with payable 300 and balance 250 falls to the else branch, while a balance of 350 lets
        // the wallet pay in full.
        if (paymentOption.isActive() && getZomatoWallet() != null && (netBankingSelected
                || cardSelected
                || walletSelected
                || upiSelected
                || bankTransferSelected
                || (subtypeSelected && getPayableAmount() <= getZomatoWallet().getBalance())
                || PaymentUtils.isQpayPreferred(getPaymentMethodsDetails())
                || PaymentUtils.isPhonePePreferred(getPaymentMethodsDetails())
                || upiCollectSelected
                || (!netBankingSelected && !cardSelected && !walletSelected && !subtypeSelected && !bankTransferSelected
                && !upiSelected && !upiCollectSelected && getPayableAmount() <= getZomatoWallet().getBalance())
        )
        ) {
            // Zomato wallet is used; a shortfall in its balance is recharged through the selected method
            params.put("payment_method_type", "wallet");
            params.put("wallet_type", "self");
            params.put("payment_method_id", "" + getZomatoWallet().getWallet_id());
            // Only an amount above the balance needs a recharge; an amount equal to the balance
            // counts as covered and goes straight to proceedWithParams.
            if (getPayableAmount() > getZomatoWallet().getBalance()) {

                // Example: payable 500.0 and balance 320.0 give a recharge of 180.0, sent as
                // "180.00".
                double rechargeAmount = getPayableAmount() - getZomatoWallet().getBalance();
                params.put("recharge_amount", formatAmount(rechargeAmount));
                params.put("recharge", "1");
                // Each recharge branch has its own id check, and a failing check ends the method
                // with no request and no error shown.
                if (netBankingSelected) {
                    if (hasBankId()) {
                        params.put("recharge_method_type", "netbanking");
                        putPaymentMethodId(params);
                        proceedWithParams(params);
                    }
                } else if (cardSelected) {

                    if (getCard() != null) {
                        params.put("recharge_method_type", "card");
                        applyCardPayment(params, getCard());
                    } else {
                        showCardNotFoundError();
                    }
                } else if (walletSelected) {
                    if (getWallet() != null && !TextUtils.isEmpty(getWallet().getmWalletType())) {
                        params.put("recharge_method_type", getWallet().getmWalletType());
                        // Unless it is postpaid, the selected wallet must itself hold the
                        // shortfall. Example: shortfall 180 and selected wallet balance 100 give
                        // min_recharge_amount 80, and the recharge screen opens instead of a
                        // request.
                        if ((getWallet().getBalance() < rechargeAmount && !getWallet().getmWalletType().equals("postpaid_wallet"))) {
                            putPaymentMethodId(params);

                            params.put("additional_recharge", "1");

                            Bundle args = new Bundle();
                            args.putDouble("min_recharge_amount", rechargeAmount - getWallet().getBalance());

                            args.putInt("additional_recharge", 1);
                            // The method returns after opening the recharge screen, so the map
                            // filled above is not passed to proceedWithParams on this path.
                            launchWalletRecharge(rechargeAmount, args);
                            return;
                        } else {
                            putPaymentMethodId(params);
                            params.put("additional_recharge", "0");
                            proceedWithParams(params);
                        }
                    }
                } else if (upiSelected) {
                    if (hasUpiId()) {
                        params.put("recharge_method_type", getUpi().getPaymentType());
                        putPaymentMethodId(params);
                        proceedWithParams(params);
                    }
                } else if (bankTransferSelected) {
                    if (hasBankTransferId()) {
                        params.put("recharge_method_type", "bank_transfer");
                        putPaymentMethodId(params);
                        proceedWithParams(params);
                    }
                } else if (subtypeSelected && PaymentUtils.isQpayPreferred(getPaymentMethodsDetails())) {
                    params.put("recharge_method_type", "qpay");
                    putPaymentMethodId(params);
                    proceedWithParams(params);
                } else if (subtypeSelected && PaymentUtils.isPhonePePreferred(getPaymentMethodsDetails())) {
                    params.put("recharge_method_type", "phonepe_checkout");
                    putPaymentMethodId(params);
                    proceedWithParams(params);
                } else if (upiCollectSelected) {
                    params.put("recharge_method_type", "upi_collect");
                    putPaymentMethodId(params);
                    proceedWithParams(params);
                }
            } else {
                //if recharge amount is not needed ,proceed with whatever is necessary
                proceedWithParams(params);
            }

        } else {
            // Direct path: the selected method pays the whole payable amount and the self wallet
            // is not used.
            if (netBankingSelected) {
                putPaymentMethodType(params);
                // Means we are sending an amount greater than 0
                if (getPayableAmount() > 0) {
                    if (hasBankId()) {
                        putPaymentMethodId(params);
                        proceedWithParams(params);
                    }
                } else {
                    // If there is no payable amount just go ahead with the order
                    proceedWithParams(params);
                }

            } else if (cardSelected) {
                putPaymentMethodType(params);
                // Means we are sending an amount greater than 0
                if (getPayableAmount() > 0) {
                    ZCard card = getCard();
                    if (card != null) {
                        applyCardPayment(params, card);
                    } else {
                        showCardNotFoundError();
                    }
                } else {
                    // If there is no payable amount just go ahead with the order
                    proceedWithParams(params);
                }

            } else if (walletSelected) {
                // Without a positive wallet id nothing is sent; from here on getWallet is
                // non-null.
                if (!hasWalletId()) return;
                final ZWallet wallet = getWallet();

                // A postpaid wallet sends its own type, and the balance check below never sends it
                // to recharge.
                if (wallet.getmWalletType().equals("postpaid_wallet")) {
                    params.put("payment_method_type", "postpaid_wallet");
                } else {
                    putPaymentMethodType(params);
                }

                params.put("wallet_type", wallet.getType());
                final double payableAmount = getPayableAmount();
                // Means we are sending an amount greater than 0
                if (payableAmount > 0) {
                    // Example: payable 250 and wallet balance 200 give recharge_amount "50.00" and
                    // open the recharge screen with an empty Bundle, so this path sets neither
                    // min_recharge_amount nor additional_recharge.
                    if ((wallet.getBalance() < payableAmount && !wallet.getmWalletType().equals("postpaid_wallet"))) {
                        double rechargeAmount = payableAmount - wallet.getBalance();
                        params.put("recharge_amount", formatAmount(rechargeAmount));
                        params.put("recharge", "1");

                        // The recharge type here comes from getType, while the self-wallet path
                        // uses getmWalletType.
                        params.put("recharge_method_type", getWallet().getType());
                        launchWalletRecharge(rechargeAmount, new Bundle());
                        return;
                    } else {
                        putPaymentMethodId(params);
                        proceedWithParams(params);
                    }
                }else {
                    // If there is no payable amount just go ahead with the order
                    proceedWithParams(params);
                }


            } else if (upiSelected) {
                if (hasUpiId()) {
                    params.put("payment_method_type", getUpi().getPaymentType());
                    putPaymentMethodId(params);
                    proceedWithParams(params);
                }
            } else if (subtypeSelected) {
                // Preferred-method subtypes get the id "0" from putPaymentMethodId; other subtypes
                // send only their type and no id.
                if (PaymentUtils.isQpayPreferred(getPaymentMethodsDetails())) {
                    putPaymentMethodId(params);
                } else if (PaymentUtils.isPhonePePreferred(getPaymentMethodsDetails())) {
                    putPaymentMethodId(params);
                }
                params.put("payment_method_type", getPaymentType());
                proceedWithParams(params);
            } else if (bankTransferSelected) {
                if (hasBankTransferId()) {
                    params.put("payment_method_type", getPaymentType());
                    putPaymentMethodId(params);
                    proceedWithParams(params);
                }
            } else if (upiCollectSelected) {
                // No id check guards this branch; putPaymentMethodId supplies the VPA id unless a
                // preferred-method flag is set, in which case it supplies "0".
                params.put("payment_method_type", "upi_collect");
                putPaymentMethodId(params);
                proceedWithParams(params);
            }

        }
    }

    /**
     * Refreshes the UI first, then shows the not-found message only if a view is present.
     */
    private void showCardNotFoundError() {
        refreshUi();
        if (view != null)
            view.showErrorMessage(ResourceUtils.getString(R.string.card_error_not_found));
    }

    /**
     * A timestamp of 0 counts as never tokenized and so as stale. Minutes are truncated, so 14 min
     * 59 s counts as 14 and is fresh, while 15 min 0 s counts as 15 and is stale.
     */
    private boolean isTokenFresh(long timeStampOfTokenization) {

        boolean isTokenFresh = false;
        if (timeStampOfTokenization != 0) {
            long timeDisplacement = (System.currentTimeMillis() - timeStampOfTokenization);
            if (TimeUnit.MILLISECONDS.toMinutes(timeDisplacement) < cacheValidityMinutes)
                isTokenFresh = true;
        }
        return isTokenFresh;
    }

    /**
     * Picks one of three card paths. A stale token on a card flagged for recache opens card
     * verification, and a retained card sends its saved id. Any other card sends its token details
     * with id "0". Every path except verification ends in proceedWithParams.
     */
    protected void applyCardPayment(final HashMap<String, String> params, final ZCard card) {

        // isRetainCard returns an int, and only the value 1 counts as retained.
        final boolean shouldRetainCard = card.isRetainCard() == 1;
        final boolean shouldHideNm = card.isRecache();

        // Both conditions are needed: a recache card with a fresh token falls through to the
        // retained or token path.
        if (!isTokenFresh(card.getTimeStampOfTokenization()) && shouldHideNm) {
            applyRecachePayment(params, card);
        } else if (shouldRetainCard) {
            params.put("payment_method_id", String.valueOf(card.getCardId()));
            if (!TextUtils.isEmpty(card.getFirstSixDigits())) {
                params.put("card_first_six_digits", card.getFirstSixDigits());
            }
            proceedWithParams(params);
        } else {
            addCardTokenParams(card, params);
        }
    }

    private void addCardTokenParams(ZCard card, HashMap<String, String> params) {
        // Id "0" together with the token identifies a card by token instead of by saved id;
        // retain_card carries the raw int flag.
        params.put("payment_method_id", "0");
        params.put("retain_card", "" + card.isRetainCard());
        params.put("card_token", card.getCardToken());
        params.put("card_name", card.getCardName());
        // If the payment-methods repository was never set up, vault is left out and the request
        // still goes ahead.
        try {
            params.put("vault", PaymentMethodsViewModel.getInstance().getPaymentDataId());
        } catch (RepositoryNeverInitializedException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(card.getFirstSixDigits())) {
            params.put("card_first_six_digits", getCard().getFirstSixDigits());
        }
        proceedWithParams(params);
    }

    /**
     * Fills the id and first-six digits, then builds the extras the card verification screen
     * needs; nothing is sent from here.
     */
    private void applyRecachePayment(HashMap<String, String> params, ZCard card) {
        putPaymentMethodId(params);
        putCardDigits(params);
        boolean shouldHideNm = card.isRecache();
        if (shouldHideNm) {
            putCardTokenDetails(params);
            Bundle bundle = new Bundle();
            bundle.putInt("card_id", card.getCardId());
            bundle.putString("card_token", card.getCardToken());
            bundle.putString("card_name", card.getCardName());
            bundle.putString("last_four_digits", card.getLastFourDigits());
            bundle.putSerializable("vault", card.getVault());
            bundle.putString("amount", getAmountString());
            bundle.putString("source", getSource());

            if (view != null) {
                view.openCardVerification(bundle);
            }
        }
    }


    /**
     * Adds the wallet, amount and context to the caller's Bundle, which may already hold
     * min_recharge_amount and additional_recharge from the self-wallet path. A selected wallet is
     * required, since getWallet is used without a check.
     */
    protected void launchWalletRecharge(final double amount, final Bundle args) {

        args.putString("recharge_method_type", getWallet().getType());
        args.putDouble("recharge_amount", amount);
        args.putSerializable("wallet", getWallet());
        args.putBoolean("ExternalWalletRechargeFragment", true);
        args.putString("amount", getAmountString());
        args.putString("source", getSource());
        // When the view is detached the screen is not opened and nothing reports it.
        if (isViewAttached()) {
            view.openWalletRecharge(args);
        }
    }


    /**
     * Returns the object behind the selection using the same order as submitPayment, or null when
     * the payment type is empty or no flag is set. Callers must check the runtime type; for
     * example, both net banking and bank transfer yield a ZBank.
     */
    public Object getSelectedPaymentMethod() {
        Object selectedPaymentMethod = null;
        if (!TextUtils.isEmpty(getPaymentType())) {
            if (isCardPayment()) {
                selectedPaymentMethod = getCard();
            } else if (isNetBankingPayment()) {
                selectedPaymentMethod = getBank();
            } else if (isWalletPayment()) {
                selectedPaymentMethod = getWallet();
            } else if (isPaymentSubtype()) {
                selectedPaymentMethod = getSubtype();
            } else if (isUpiPayment()) {
                selectedPaymentMethod = getUpi();
            } else if (isBankTransferPayment()) {
                selectedPaymentMethod = getBankTransfer();
            } else if (isUpiCollectSelected()) {
                selectedPaymentMethod = getUpiCollect();
            }
        }

        return selectedPaymentMethod;
    }

    private boolean isUpiCollectSelected() {
        return paymentOption.isUpiCollectPayment();
    }

    private ZUPICollect getUpiCollect() {
        return paymentOption.getUpiCollect();
    }

    /**
     * Only a selected wallet reports a balance; every other method, and an empty payment type,
     * gives 0.
     */
    public double getSelectedBalance() {
        double selectedPaymentMethodBalance = 0;
        if (!TextUtils.isEmpty(getPaymentType())) {
            if (isCardPayment()) { //do nothing for now
            } else if (isNetBankingPayment()) {
                //do nothing for now
            } else if (isWalletPayment()) {
                // Assumes a non-null wallet whenever the wallet flag is set.
                selectedPaymentMethodBalance = getWallet().getBalance();
            } else if (isPaymentSubtype()) {
                //do nothing for now
            } else if (isUpiPayment()) {

            }
        }

        return selectedPaymentMethodBalance;
    }

    protected boolean isPaymentSubtype() {
        return paymentOption.isPaymentSubtype();
    }

    protected boolean isLimitExceeded() {
        return paymentOption.isLimitExceeded();
    }

    protected boolean isAvailable() {
        return paymentOption.isAvailable();
    }

    protected ZCard getCard() {
        return paymentOption.getCard();
    }

    protected Subtype getSubtype() {
        return paymentOption.getSubtype();
    }

    public ZWallet getWallet() {
        return paymentOption.getWallet();
    }

    protected ZBank getBank() {
        return paymentOption.getBank();
    }

    public PaymentMethodOption getPaymentOption() {
        return paymentOption;
    }

    protected ZWallet getZomatoWallet() {
        return paymentOption.getZomatoWallet();
    }

    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentOption.getPaymentMethodsDetails();
    }

    /**
     * An empty type leaves the key untouched instead of writing an empty value.
     */
    protected void putPaymentMethodType(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(getPaymentType())) {
            params.put("payment_method_type", getPaymentType());
        }
    }

    /**
     * Clears the title for ordinary subtypes but keeps it for the two preferred-method subtypes
     * and for titles marked persistent. It then deactivates the option when (a restriction is set
     * and applies) or (the option is active and holds a subtype); && binds tighter than ||.
     */
    protected void updatePaymentState() {
        if (isPaymentSubtype() && !PaymentUtils.isQpaySubtype(paymentOption.getSubtype())
                && !PaymentUtils.isPhonePeSubtype(paymentOption.getSubtype())
                && !paymentOption.isDisplayTitlePersistent()) {
            paymentOption.setDisplayTitle("");
        }
        if (paymentOption.getRestriction() != null && paymentOption.isRestricted()
                || paymentOption.isActive() && isPaymentSubtype()) {
            paymentOption.setActive(false);
        }
        if (shouldRefreshUi()) {
            refreshUi();
        }
    }

    public void setActive(boolean active) {
        paymentOption.setActive(active);
        refreshUi();
    }

    public void showDisplayTitle(String title) {
        paymentOption.setDisplayTitle(title);
        paymentOption.setDisplayTitleVisible(true);
        refreshUi();
    }

    public void updateDisplayTitle(String title, boolean visible) {
        paymentOption.setDisplayTitle(title);
        paymentOption.setDisplayTitleVisible(visible);
        refreshUi();
    }

    /**
     * Only sets the flag; unlike the setters around it, no refreshUi follows, so the caller must
     * refresh to show the change.
     */
    public void hidePaymentOption() {
        paymentOption.setHidden(true);
    }

    public void removeVoucher() {
        paymentOption.setHidden(false);
        paymentOption.setVoucher(null);
        paymentOption.setDisplayTitle("");
        refreshUi();
    }

    /**
     * True when a type is set and the selected method has what submitPayment needs: a valid card,
     * a positive bank, wallet, bank-transfer or VPA id, or a UPI id with a type. Any subtype
     * passes with nothing more.
     */
    protected boolean isPaymentMethodReady() {
        return !TextUtils.isEmpty(getPaymentType())
                && (isCardPayment() && hasValidCard() || isNetBankingPayment() && hasBankId()
                || isWalletPayment() && hasWalletId() || isPaymentSubtype() || isUpiPayment() && hasUpiId()
                || isBankTransferPayment() && hasBankTransferId() || isUpiCollectSelected() && hasUpiCollectId());
    }

    protected boolean isWalletPayment() {
        return paymentOption.isWalletPayment();
    }

    protected boolean isNetBankingPayment() {
        return paymentOption.isNetBankingPayment();
    }

    /**
     * This check is computed here instead of on the option: the type must equal "bank_transfer"
     * ignoring case, and a bank-transfer object must be present.
     */
    protected boolean isBankTransferPayment() {
        return !TextUtils.isEmpty(getPaymentType()) && getPaymentType().equalsIgnoreCase("bank_transfer")
                && getBankTransfer() != null;
    }

    protected boolean isCardPayment() {
        return paymentOption.isCardPayment();
    }

    protected boolean isUpiPayment() {
        return paymentOption.isUpiPayment();
    }

    protected boolean hasWalletId() {
        return getWallet() != null && getWallet().getWallet_id() > 0;
    }

    protected boolean hasBankId() {
        return getBank() != null && getBank().getId() > 0;
    }

    protected boolean hasBankTransferId() {
        return getBankTransfer() != null && getBankTransfer().getId() > 0;
    }

    protected boolean hasUpiId() {
        // A UPI entry also needs a non-empty payment type, because submitPayment sends that type
        // as payment_method_type.
        return getUpi() != null && getUpi().getUpiId() > 0 && !TextUtils.isEmpty(getUpi().getPaymentType());
    }

    protected boolean hasUpiCollectId() {
        return getUpiCollect() != null && getUpiCollect().getVpaID() > 0;
    }

    /**
     * A null card is invalid; any other card passes, whether it is saved only on the device or
     * holds a server id.
     */
    protected boolean hasValidCard() {
        ZCard card = getCard();
        if (card == null) {
            return false;
        }
        if (!getCard().isCardSavedOnlyLocally() && getCard().getCardId() >= 1) {
            return getCard().getCardId() > 0;
        }
        return true;
    }

    protected String getPaymentType() {
        // The string-based checks and the payment_method_type values in this class read this
        // value.
        return paymentOption.getPaymentType2();
    }

    /**
     * Uses the same flag order as submitPayment but checks the two preferred-method flags before
     * UPI collect, so a UPI collect selection gets "0" whenever either flag is set. Each branch
     * dereferences its object, so the matching object must be present.
     */
    protected void putPaymentMethodId(HashMap<String, String> params) {
        if (isNetBankingPayment()) {
            params.put("payment_method_id", String.valueOf(getBank().getId()));
        } else if (isCardPayment()) {
            params.put("payment_method_id", String.valueOf(getCard().getCardId()));
        } else if (isWalletPayment()) {
            params.put("payment_method_id", String.valueOf(getWallet().getWallet_id()));
        } else if (isUpiPayment()) {
            params.put("payment_method_id", String.valueOf(getUpi().getUpiId()));
        } else if (isBankTransferPayment()) {
            // isBankTransferPayment already requires the object; requireNonNull makes a missing
            // one fail at once.
            params.put("payment_method_id", String.valueOf(Objects.requireNonNull(getBankTransfer()).getId()));
        } else if (PaymentUtils.isQpayPreferred(getPaymentMethodsDetails())) {
            params.put("payment_method_id", "0");
        } else if (PaymentUtils.isPhonePePreferred(getPaymentMethodsDetails())) {
            params.put("payment_method_id", "0");
        } else if (isUpiCollectSelected()) {
            params.put("payment_method_id", String.valueOf(getUpiCollect().getVpaID()));
        }
    }

    /**
     * Both values come from the selected card rather than from a parameter, so a selected card is
     * required.
     */
    protected void putCardTokenDetails(HashMap<String, String> params) {
        params.put("card_token", getCard().getCardToken());
        params.put("vault", getCard().getVault());
    }

    protected void putCardDigits(HashMap<String, String> params) {
        if (!TextUtils.isEmpty(getCard().getFirstSixDigits())) {
            params.put("card_first_six_digits", getCard().getFirstSixDigits());
        }
    }

    public int getSelectionIndex() {
        return paymentOption.getSelectedId();
    }

    /**
     * Locale.US keeps a dot as the decimal separator on every device; for example 180 becomes
     * "180.00" and 12.5 becomes "12.50".
     */
    protected String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", Double.valueOf(amount));
    }

    /**
     * A subtype always gets the pay-on-delivery label. Other methods show the amount and method
     * name when the total is positive. A total of 0 or less falls back to the subclass's
     * place-order text, or to the default string when that is empty.
     */
    protected String getPayButtonText() {
        double totalAmount = getTotalAmount();
        String amountText = getFormattedAmount();
        if (isPaymentSubtype()) {
            return String.format(ResourceUtils.getString(R.string.pay_on_delivery), amountText);
        }
        if (totalAmount > 0) {
            String methodName;
            if (isCardPayment()) {
                methodName = ResourceUtils.getString(R.string.card);
            } else if (isNetBankingPayment()) {
                methodName = ResourceUtils.getString(R.string.netbanking);
            } else if (isWalletPayment() && getWallet() != null && getWallet().getDisplayText() != null) {
                methodName = getWallet().getDisplayText();
            } else {
                methodName = "";
            }
            if (!TextUtils.isEmpty(methodName)) {
                return String.format(ResourceUtils.getString(R.string.proceed_to_pay_with), amountText, methodName);
            }
            return String.format(ResourceUtils.getString(R.string.proceed_to_pay), amountText);
        }
        return TextUtils.isEmpty(getPlaceOrderText())
                ? ResourceUtils.getString(R.string.place_order) : getPlaceOrderText();
    }

    /**
     * Subtypes and a zero total use the place-order subtext, which falls back to the default only
     * when it is null, so an empty string is shown as it is.
     */
    protected String getPayButtonSubtext() {
        double totalAmount = getTotalAmount();
        if (!isPaymentSubtype() && totalAmount != 0) {
            if (isCardPayment()) {
                ZCard card = getCard();
                if (card != null) {
                    // A card that is only stored on the device or has no server id is treated as new
                    boolean isNewCard = card.isCardSavedOnlyLocally() || card.getCardId() < 1;
                    // Example: a server-saved card flagged for recache asks for CVV next, while
                    // the same flag on a card saved only on the device gives the make-payment
                    // text.
                    if (card.isRecache() && !isNewCard) {
                        return ResourceUtils.getString(R.string.enter_cvv_next);
                    }
                    if (isNewCard) {
                        return ResourceUtils.getString(R.string.tap_to_make_payment);
                    }
                    return ResourceUtils.getString(R.string.tap_to_complete_payment);
                }
            } else if (isNetBankingPayment()) {
                return ResourceUtils.getString(R.string.enter_nb_details_next_step);
            } else if (isWalletPayment()) {
                ZWallet wallet = getWallet();
                if (wallet != null) {
                    // This compares the total, not the payable amount, with the balance. Example:
                    // total 400 and balance 250 ask to add money; a postpaid wallet never does.
                    if (totalAmount > wallet.getBalance() && !wallet.getmWalletType().equals("postpaid_wallet")) {
                        return ResourceUtils.getString(R.string.add_money_next_step);
                    }
                    return ResourceUtils.getString(R.string.tap_to_complete_payment);
                }
            } else if (isBankTransferPayment()) {
                return ResourceUtils.getString(R.string.order_bank_transfer_button_text);
            } else if (isUpiPayment()) {
                return ResourceUtils.getString(R.string.payment_upi_complete_payment);
            }
            // Reached when the selected card or wallet object is null, or for methods with no hint
            // of their own, such as UPI collect.
            return "";
        }
        return getPlaceOrderSubtext() == null
                ? ResourceUtils.getString(R.string.tap_to_place_order) : getPlaceOrderSubtext();
    }

    /**
     * Converts the UPI app's reply to JSON and lets the shared handler decide the outcome. Success
     * reports the track id with an empty landing page, a redirect starts verification from the
     * track status, and failure reports the message.
     */
    protected void handleUpiResponse(Intent intent, String orderId) {
        PaymentResultHandlerKt.handleUpiResponse(PaymentResultHandlerKt.bundleToJson(intent), orderId, new PaymentResultCallback() {
            @Override
            public void onSuccess(String trackId) {
                PaymentPresenter.this.onPaymentSuccess(trackId, "");
            }

            @Override
            public void onRedirect(String trackId, TrackStatusResponse response) {
                PaymentPresenter.this.startUpiVerification(trackId, response);
            }

            @Override
            public void onFailure(String message) {
                PaymentPresenter.this.onPaymentFailed(message);
            }
        }, "upi");
    }

    /**
     * Only an intent carrying comm_model is handled, and anything else is ignored. A present but
     * null model counts as failure with an empty message.
     */
    protected void handleVerificationResult(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("comm_model")) {
            PaymentVerificationCommModel model = (PaymentVerificationCommModel) intent.getExtras().get("comm_model");
            if (model != null && model.getStatus()) {
                onPaymentSuccess(model.getTrackId(), model.getLandingPage());
            } else {
                onPaymentFailed(model != null ? model.getMessage() : "");
            }
        }
    }

    /**
     * Needs both a response and a non-empty track id. The response message becomes the data for
     * the subclass's InitModel, and the view opens verification with the subclass's request code.
     */
    private void startUpiVerification(String trackId, TrackStatusResponse response) {
        if (response != null && !TextUtils.isEmpty(trackId)) {
            InitModel model = createInitModel(trackId, response.getMessage());
            if (model != null && isViewAttached()) {
                view.startVerification(model, getVerificationRequestCode());
            }
        }
    }

    /**
     * Opens the app only when the package name and URI are non-empty, the view is attached and the
     * app is installed. A missing app shows an error and logs an event with the package as
     * category and the source as action. Only a successful open returns true.
     */
    protected Boolean openUpiApp(PackageUri packageUri, String source) {
        if (packageUri != null && !TextUtils.isEmpty(packageUri.getPackageName())
                && !TextUtils.isEmpty(packageUri.getUri()) && isViewAttached()) {
            if (AppInstallChecker.isPackageInstalled(packageUri.getPackageName())) {
                view.openUpiApp(packageUri);
                return true;
            }
            view.showErrorMessage(ResourceUtils.getString(R.string.payment_upi_app_not_available_message));
            JumboTracker.logEventDefault(EventRequest.builder().setEventName("UpiAppNotInstalled")
                    .setCategory(packageUri.getPackageName()).setAction(source).build());
        }
        return false;
    }

    /**
     * A null PollingData returns false without touching the view; otherwise polling opens with an
     * InitModel built from empty data.
     */
    protected boolean startUpiPolling(PollingData data, String trackId) {
        if (data != null) {
            InitModel model = createInitModel(trackId, "");
            view.openUpiPolling(model, data);
            return true;
        }
        return false;
    }

    /**
     * The image URL falls back to an empty string when no bank transfer is selected, and the
     * request code is fixed here instead of coming from getVerificationRequestCode.
     */
    protected void openBankTransferVerification(String trackId, String amount, BankTransferDetails details, String message) {
        if (isViewAttached()) {
            String imageUrl = getBankTransfer() != null ? getBankTransfer().getImageUrl() : "";
            view.startVerification(BankVerificationIM.get(trackId, amount, imageUrl, details, message), 8667);
        }
    }

    public void onPayClicked() {
        submitPayment();
    }

    /**
     * Returns the selected object's description in the same flag order; bank transfer and UPI
     * collect fall through to an empty string, and the matching object must be non-null.
     */
    protected String getPaymentDescription() {
        if (!TextUtils.isEmpty(getPaymentType())) {
            if (isCardPayment()) {
                return getCard().getDescription();
            }
            if (isNetBankingPayment()) {
                return getBank().getDescription();
            }
            if (isWalletPayment()) {
                return getWallet().getDescription();
            }
            if (isPaymentSubtype()) {
                return getSubtype().getDescription();
            }
            if (isUpiPayment()) {
                return getUpi().getDescription();
            }
        }
        return "";
    }

    protected String getPaymentHint() {
        return paymentOption.getPaymentHint();
    }

    private ZUpi getUpi() {
        return paymentOption.getUpi();
    }

    /**
     * A link method counts only when it has display text; an object with empty text is treated as
     * absent.
     */
    protected boolean hasLinkPaymentMethod() {
        return paymentOption.getLinkPaymentMethod() != null
                && !TextUtils.isEmpty(paymentOption.getLinkPaymentMethod().getDisplayText());
    }

    protected LinkPaymentMethod getLinkPaymentMethod() {
        return paymentOption.getLinkPaymentMethod();
    }

    private ZBank getBankTransfer() {
        return paymentOption.getBankTransfer();
    }

    protected abstract String getSource();

    public abstract void initialize();

    /**
     * Builds the model for the verification and polling screens; data is the track status message
     * or an empty string.
     */
    protected abstract InitModel createInitModel(String trackId, String data);

    public abstract void bindView(View rootView);

    protected abstract void onPaymentFailed(String message);

    /**
     * Called once per submitPayment, before the zero-amount shortcut and every branch.
     */
    protected abstract void prepareParams(HashMap<String, String> params);

    protected abstract void onPaymentSuccess(String trackId, String landingPage);

    /**
     * Final step of each completed submission; it receives the filled map.
     */
    protected abstract void proceedWithParams(HashMap<String, String> params);

    public abstract void onViewResumed();

    public abstract void onViewDestroyed();

    protected abstract void refreshUi();

    protected abstract boolean shouldRefreshUi();

    /**
     * Amount the chosen method must cover; it is compared with wallet balances to size recharges.
     */
    protected abstract double getPayableAmount();

    public abstract String getPlaceOrderText();

    public abstract String getPlaceOrderSubtext();

    protected abstract String getAmountString();

    protected abstract String getFormattedAmount();

    /**
     * Compared with 0 for the zero-amount shortcut and for choosing the button texts.
     */
    protected abstract double getTotalAmount();

    /**
     * Called after a wallet refresh finishes, but only while the view is attached.
     */
    protected abstract void onWalletRefreshed();

    /**
     * Lets a total of 0 skip method selection in submitPayment.
     */
    public abstract boolean isZeroAmountAllowed();

    /**
     * Request code used when UPI verification starts from a redirect.
     */
    protected abstract int getVerificationRequestCode();

}
