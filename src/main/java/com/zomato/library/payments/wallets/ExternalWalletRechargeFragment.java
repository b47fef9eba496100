/*
 * Lets the user choose an amount to add to a wallet, then either hands that amount back to the
 * calling activity or asks the server for a checkout and opens a payment web view.
 * onActivityCreated reads the minimum amount, the wallet and an optional recharge method type from
 * the arguments. setupViews then builds the header, the amount field, four quick-add buttons and
 * the pay button, and all of them read and write the shared amount field. A non-empty
 * rechargeMethodType selects the hand-back path in proceedWithRecharge; otherwise AddMoneyTask
 * runs, and onActivityResult maps the web view's result code to finishing the activity or showing
 * a dialog. The destroyed flag set in onDestroy makes a late task callback return without touching
 * views.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.webview.PaymentWebviewActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

public class ExternalWalletRechargeFragment extends ZomatoFragment {

    LayoutInflater inflater;
    View rootView;
    Bundle argsBundle;
    Activity activity;
    ZUKButton payButton;
    /**
     * Amount to recharge. The text watcher and the quick-add buttons write it; the pay button, the
     * returned result and analytics read it. Zero or less disables paying.
     */
    double amount;
    /**
     * Taken from "recharge_amount", or from "min_recharge_amount" when "additional_recharge" is
     * present, and rounded up in onActivityCreated.
     */
    private double minRechargeAmount = 0;
    /**
     * Zero puts the chosen amount under "recharge_amount" in the returned bundle; any other value
     * puts it under "additional_recharge_amount".
     */
    private int additionalRecharge = 0;
    /**
     * When non-empty, the amount is returned to the caller instead of being charged here, and the
     * minimum is enforced before returning.
     */
    private String rechargeMethodType;
    private ZWallet wallet;
    /**
     * Set in onDestroy so that onRechargeResult ignores a response that arrives after the fragment
     * is gone.
     */
    boolean destroyed = false;
    private String source;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up in onActivityCreated, once getView()
        // returns this layout.
        this.inflater = inflater;
        return inflater.inflate(R.layout.zpayments_wallet_recharge, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();
        argsBundle = getArguments();
        if (argsBundle != null) {
            if (argsBundle.containsKey("recharge_method_type")) {
                rechargeMethodType = argsBundle.getString("recharge_method_type");
            }
            if (argsBundle.containsKey("recharge_amount")) {
                minRechargeAmount = argsBundle.getDouble("recharge_amount");
            }
            if (argsBundle.containsKey("wallet")) {
                wallet = (ZWallet) argsBundle.getSerializable("wallet");
            }
            // "min_recharge_amount" is read only when "additional_recharge" is present, and then
            // it replaces any value read from "recharge_amount".
            if (argsBundle.containsKey("additional_recharge")) {
                additionalRecharge = argsBundle.getInt("additional_recharge", 0);
                if (argsBundle.containsKey("min_recharge_amount")) {
                    minRechargeAmount = argsBundle.getDouble("min_recharge_amount", 0.0);
                }
            }
            source = argsBundle.getString("source", "");
            // Rounds the minimum up and starts the amount at it; for example, 149.2 makes both
            // 150.
            minRechargeAmount = amount = Math.ceil(minRechargeAmount);
        }
        // setupViews dereferences wallet on its first lines, so the "wallet" argument must be
        // supplied.
        setupViews();
    }

    private void setupViews() {
        SectionHeaderViews sectionHeaderViews = new SectionHeaderViews(rootView.findViewById(R.id.wallet_recharge_header));
        sectionHeaderViews.titleView.setText(ResourceUtils.getFormattedString(R.string.payment_wallet_recharge, wallet.getDisplayText()));
        sectionHeaderViews.subtitleView.setVisibility(View.GONE);
        final NitroTextView rechargeDesc = (NitroTextView) rootView.findViewById(R.id.wallet_recharge_page_desc);
        rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_min_recharge_amount, PaymentUtils.formatAmountWithSymbol(wallet.getWallet_currency(),
                minRechargeAmount, wallet.isCurrencySuffix())));
        final ZEditTextFinal amountInput = (ZEditTextFinal) rootView.findViewById(R.id.wallet_recharge_amount);

        // The field is prefilled with the rounded minimum before the watcher below is attached.
        amountInput.setText(PaymentUtils.formatAmount(minRechargeAmount));

        // Forces the minimum message visible when a recharge method type is given; the text
        // matches what was set just above.
        if (rechargeMethodType != null && rechargeMethodType.length() > 0) {
            rechargeDesc.setVisibility(View.VISIBLE);
            rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_min_recharge_amount, PaymentUtils.formatAmountWithSymbol(wallet.getWallet_currency(),
                     minRechargeAmount, wallet.isCurrencySuffix())));
        }
        amountInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stays 0 for empty, blank or "." input, so amount becomes 0 and the pay button is
                // disabled.
                Double enteredAmount = 0.0;
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 0 && !s.equals(".")) {
                    // Strips leading zeros from the field, e.g. "0050" becomes "50" and "0.5"
                    // becomes ".5". The original string is still parsed below, and leading zeros
                    // don't change its value.
                    if (s.toString().startsWith("0")) {
                        amountInput.setText(s.toString().replaceFirst("^0+", ""));
                    }

                    try {
                        // Unparsable text is logged, amount drops to 0 and paying is disabled; the
                        // method returns before the analytics event.
                        enteredAmount = Double.parseDouble(s.toString().trim());
                    } catch (NumberFormatException e) {
                        ZCrashLogger.logException(e);
                        resetToMinimum();
                        updatePayButtonState();
                        return ;
                    }

                    // Below the minimum, the message is only shown here and amount keeps the
                    // entered value. proceedWithRecharge enforces the minimum later with a dialog.
                    if (rechargeMethodType != null && rechargeMethodType.length() > 0 && enteredAmount < minRechargeAmount) {
                        rechargeDesc.setVisibility(View.VISIBLE);
                        rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_min_recharge_amount, PaymentUtils.formatAmountWithSymbol(wallet.getWallet_currency(),
                                minRechargeAmount, wallet.isCurrencySuffix())));
                    }

                    // Caps input at the wallet maximum. For example, with a maximum of 10000,
                    // entering 12000.5 rewrites the field to "10000" and shows the maximum
                    // message.
                    if (enteredAmount > wallet.getMaxRechargeAmount()) {
                        enteredAmount = wallet.getMaxRechargeAmount();
                        amountInput.setText(String.valueOf((int) enteredAmount.doubleValue()));

                        rechargeDesc.setVisibility(View.VISIBLE);
                        rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_max_recharge_amount,
                                PaymentUtils.formatWholeAmount(wallet.getWallet_currency(), wallet.getMaxRechargeAmount(), wallet.isCurrencySuffix())));
                    }
                } else {
                    resetToMinimum();
                }
                // Holds the parsed and possibly capped value, or 0 when the input was empty.
                amount = enteredAmount;
                updatePayButtonState();
                PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletAmountEntered", String.valueOf(amount), wallet.getType());
            }

           // Sets amount to 0, not to the minimum, and shows the minimum message so the user sees
           // the required amount.
           private void resetToMinimum() {
                amount = 0;
                rechargeDesc.setVisibility(View.VISIBLE);
                rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_min_recharge_amount, PaymentUtils.formatAmountWithSymbol(wallet.getWallet_currency(),
                        minRechargeAmount, wallet.isCurrencySuffix())));
            }
        });

        // Four preset amounts from string resources; the list size sets both the number of buttons
        // and the weight sum.
        ArrayList<Double> rechargeAmounts = new ArrayList<>();
        rechargeAmounts.add(Double.valueOf(ResourceUtils.getString(R.string.payment_recharge_100)));
        rechargeAmounts.add(Double.valueOf(ResourceUtils.getString(R.string.payment_recharge_500)));
        rechargeAmounts.add(Double.valueOf(ResourceUtils.getString(R.string.payment_recharge_1000)));
        rechargeAmounts.add(Double.valueOf(ResourceUtils.getString(R.string.payment_recharge_2000)));
        LinearLayout recharge_amounts = (LinearLayout) rootView.findViewById(R.id.wallet_recharge_add_amount_layout);
        recharge_amounts.removeAllViews();

        // Weight sum equals the button count and each button has weight 1, so the buttons share
        // the row width equally.
        recharge_amounts.setWeightSum(rechargeAmounts.size());
        for (int i = 0; i < rechargeAmounts.size(); i++) {
            final ZUKButton button = new ZUKButton(activity);
            button.setButtonType(1);
            button.setButtonSize(2);
            button.setGradientColor(0);
            // The index stored as the tag is read back in onClick to choose the increment.
            button.setTag(i);
            LinearLayout.LayoutParams buttonParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonParams.weight = 1;
            int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small);
            // The first button gets only a right margin, the last only a left margin and the
            // middle ones both, so the outer edges sit flush and each inner gap is twice the
            // padding.
            if (i == 0) {
                buttonParams.setMargins(0, 0, padding, 0);
            } else if (i == rechargeAmounts.size() - 1) {
                buttonParams.setMargins(padding, 0, 0, 0);
            } else {
                buttonParams.setMargins(padding, 0, padding, 0);
            }
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(buttonParams);

            String rechargeText = "+ " + PaymentUtils.formatWholeAmount(wallet.getWallet_currency(), rechargeAmounts.get(i),
                    wallet.isCurrencySuffix());
            button.setButtonPrimaryText(rechargeText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedValue = (int) button.getTag();
                    // The added value is picked by index: 0 adds 100, 1 adds 500, 2 adds 1000 and
                    // 3 adds 2000. Each tap adds to the current amount instead of replacing it.
                    if (selectedValue == 0) {
                        amount = amount + 100;
                        PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletAmountTapped",
                                String.valueOf(100), wallet.getType());
                    } else if (selectedValue == 1) {
                        amount = amount + 500;
                        PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletAmountTapped",
                                String.valueOf(500), wallet.getType());
                    } else if (selectedValue == 2) {
                        amount = amount + 1000;
                        PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletAmountTapped",
                                String.valueOf(1000), wallet.getType());
                    } else if (selectedValue == 3) {
                        amount = amount + 2000;
                        PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletAmountTapped",
                                String.valueOf(2000), wallet.getType());
                    }

                    // Caps the sum at the wallet maximum. For example, with a maximum of 10000,
                    // 9500 plus a 1000 tap gives 10500, which becomes 10000 with the maximum
                    // message shown. Below the cap, the message is hidden only when there is no
                    // recharge method type.
                    if (amount > wallet.getMaxRechargeAmount()) {
                        amount = (int) wallet.getMaxRechargeAmount();
                        rechargeDesc.setVisibility(View.VISIBLE);
                        rechargeDesc.setText(ResourceUtils.getFormattedString(R.string.payment_max_recharge_amount,
                                PaymentUtils.formatWholeAmount(wallet.getWallet_currency(), wallet.getMaxRechargeAmount(), wallet.isCurrencySuffix())));
                    } else if (rechargeMethodType == null || rechargeMethodType.length() == 0) {
                        rechargeDesc.setVisibility(View.GONE);
                    }
                    updatePayButtonState();
                    // The field shows only the whole part of amount, e.g. 150.5 is written as
                    // "150".
                    amountInput.setText(String.valueOf((int)amount));
                }
            });
            recharge_amounts.addView(button);
        }
        payButton = (ZUKButton) rootView.findViewById(R.id.wallet_recharge_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletProceedTapped",
                        String.valueOf(amount), wallet.getType());
                proceedWithRecharge();
            }
        });
        // Sets the starting enabled state from the prefilled minimum; a minimum of 0 starts the
        // button disabled.
        updatePayButtonState();
        PaymentAnalytics.trackAddMoneyInWalletLoaded(String.valueOf(amount), source, wallet.getType());
    }

    /**
     * payButton must be assigned before any call, which setupViews ensures before the watcher or
     * the quick-add buttons can fire.
     */
    private void updatePayButtonState() {
        if(amount <= 0) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }

    private void showMinRechargeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(ResourceUtils.getFormattedString(R.string.payment_min_recharge_amount, PaymentUtils.formatAmountWithSymbol(wallet.getWallet_currency(),
                minRechargeAmount, wallet.isCurrencySuffix())));
        builder.setPositiveText(ResourceUtils.getString(R.string.ok));
        builder.show();
    }

    private void proceedWithRecharge() {
        // A recharge method type means the amount goes back to the caller as an activity result;
        // otherwise the wallet is charged through AddMoneyTask.
        if (rechargeMethodType != null && rechargeMethodType.length() > 0 ) {
            if (amount < minRechargeAmount) {
                showMinRechargeDialog();
            } else {
                // Clones the arguments so the returned extras carry every original argument plus
                // the wallet id and amount, and the fragment's own bundle stays unchanged.
                Bundle data = (Bundle) argsBundle.clone();
                data.putString("payment_method_id", "" + wallet.getWallet_id());
                if (additionalRecharge == 0) {
                    data.putDouble("recharge_amount",  amount);
                } else {
                    data.putDouble("additional_recharge_amount",  amount);
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putExtras(data));
                activity.finish();
            }
        } else {
            // Runs in the background. beforeRecharge shows loading and blocks taps so a second
            // request can't be started while one is pending.
            AddMoneyTask rechargeWalletTask = new AddMoneyTask(activity, wallet.getWallet_id(), wallet.getType(), amount) {
                @Override
                protected void beforeRecharge() {
                    payButton.setLoading(true);
                    payButton.setClickable(false);
                }

                @Override
                protected void onRechargeResult(WalletRechargeResponse response) {
                    // Skips all view work when the fragment is detached or already destroyed.
                    if (!isAdded() || destroyed) {
                        return;
                    }
                    payButton.setLoading(false);
                    payButton.setClickable(true);
                    ViewUtils.hideSoftKeyboard(activity);
                    if (response != null) {
                        // A failed status shows a dialog only when reauthorization is requested,
                        // and tapping OK then finishes the activity. A failure without
                        // reauthorization shows nothing and re-enables the button.
                        if ("failed".equals(response.getStatus())) {
                            if (response.isReauthorize()) {
                                showMessageDialog(response.getMessage() != null ? response.getMessage() : "", true);
                            }
                        } else if (response.getCheckoutUrl() != null && response.getCheckoutUrl().trim().length() > 0 && response.getResponseUrl() != null && response.getResponseUrl().trim().length() > 0) {
                            try {
                                Intent intent;
                                Bundle paymentData = new Bundle();
                                paymentData.putString("checkout_url", response.getCheckoutUrl());
                                paymentData.putString("response_url", response.getResponseUrl());
                                paymentData.putString("title", ResourceUtils.getFormattedString(R.string.payment_wallet_payment, wallet.getDisplayText()));
                                paymentData.putString("amount", String.valueOf(minRechargeAmount));
                                paymentData.putString("source", "add_money_to_wallet");
                                intent = new Intent(activity, PaymentWebviewActivity.class);
                                intent.putExtras(paymentData);
                                // 910: request code for the payment web view
                                startActivityForResult(intent, 910);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            // Uses the thread-pool executor so this task doesn't wait behind other AsyncTasks on
            // the default serial executor.
            rechargeWalletTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment web view's request code is handled; other codes fall through after the
        // superclass call.
        if (requestCode == 910) {
            // 999: completed, 998: cancelled, 997: declined with a message
            if (resultCode == 999) {
                // Finishes with result code 79, the same code showMessageDialog sets when
                // finishOnOk is true.
                activity.setResult(79);
                activity.finish();
            } else if (resultCode == 998) {
                showMessageDialog(ResourceUtils.getString(R.string.payment_transaction_cancelled), false);
            } else if (resultCode == 997) {
                // Shows a dialog only when a non-empty "message" extra is present; otherwise a
                // decline is silent.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("message")) {
                    String message = data.getExtras().getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        showMessageDialog(message, false);
                    }
                }
            }
        }
    }

    /**
     * With finishOnOk true, tapping OK closes the dialog, sets result 79 and finishes the
     * activity; with false, it only closes the dialog. The negative callback does nothing.
     */
    protected void showMessageDialog(String message, final boolean finishOnOk) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveText(ResourceUtils.getString(R.string.ok));
        builder.setListener(new CustomDialog.DialogListener() {
            @Override
            public void onPositive(CustomDialog customDialog) {
                customDialog.dismiss();
                if (finishOnOk) {
                    activity.setResult(79);
                    activity.finish();
                }
            }

            @Override
            public void onNegative(CustomDialog customDialog) {

            }
        });
        builder.show();
    }

    @Override
    public boolean isActive() {
        // Logs a back tap with the current amount, then returns false.
        PaymentAnalytics.trackCustomEvent("O2AddMoneyInWalletBackTapped",
                String.valueOf(amount), wallet.getType());
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        ViewUtils.hideSoftKeyboard(activity);
        // The flag is set before super.onDestroy so that any recharge callback arriving afterwards
        // returns early.
        destroyed = true;
        super.onDestroy();
    }

}
