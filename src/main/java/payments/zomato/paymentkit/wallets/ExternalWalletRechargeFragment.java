/*
 * Shows a top-up screen for an external wallet. onActivityCreated reads the wallet, minimum amount
 * and method type from the fragment arguments, then calls setupRechargeView. That method wires the
 * amount field, the quick-add buttons and the pay button around the shared selectedAmount field,
 * and enables paying only once the amount reaches the minimum. Paying posts the wallet id, type
 * and amount through the global service's addMoney call. A reply with both checkout and response
 * URLs opens PaymentWebviewActivity, and its result code decides whether the host activity
 * finishes or a message dialog is built.
 */
package payments.zomato.paymentkit.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.baseui.atoms.buttons.PaymentsButton;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField;
import payments.zomato.network.ApiCallback;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.common.PaymentUtils;
import payments.zomato.paymentkit.common.PaymentsGlobalStore;
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders;
import payments.zomato.paymentkit.tracking.PaymentEvents;
import payments.zomato.paymentkit.webview.PaymentWebviewActivity;
import payments.zomato.ui.android.dialog.ZCustomDialog;
import payments.zomato.ui.android.fragments.ZomatoFragment;
import payments.zomato.ui.android.utils.ViewUtils2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment that lets the user recharge an external wallet:
 * <br/>Enter recharge amount
 * <br/>Do recharge
 */
public class ExternalWalletRechargeFragment extends ZomatoFragment {

    /**
     * Host activity, cast from getActivity() in onActivityCreated and used for the page title,
     * dialogs, keyboard hiding and finishing.
     */
    BaseActivity activity;
    View rootView;
    LayoutInflater layoutInflater;
    Bundle arguments;

    /**
     * Wallet being recharged, read from the "wallet" argument; setupRechargeView dereferences it
     * without a null check, so the argument must be supplied.
     */
    private ZWallet wallet;
    private String source;
    /**
     * When non-empty, the minimum-amount hint is shown from the start. When empty, a quick-add tap
     * that stays within the maximum hides the hint.
     */
    private String rechargeMethodType;

    /**
     * Set in onDestroy so that a late recharge response skips its view updates.
     */
    boolean isDestroyed = false;

    PaymentsButtonWithLoader payButton;

    /**
     * Amount the pay button submits. It starts at the rounded-up minimum and changes through
     * typing, quick-add taps and clamping to the wallet maximum; zero marks an empty or
     * unparseable entry.
     */
    double selectedAmount;
    /**
     * Lowest amount that enables paying; rounded up to a whole number in onActivityCreated.
     */
    private double minAmount = 0;
    private int additionalRecharge = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        return inflater.inflate(R.layout.renamedzpayments_wallet_recharge, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (BaseActivity) getActivity();
        rootView = getView();

        arguments  = getArguments();

        if (arguments != null) {
            if (arguments.containsKey("recharge_method_type"))
                rechargeMethodType = arguments.getString("recharge_method_type");

            if (arguments.containsKey("recharge_amount")) {
                minAmount = arguments.getDouble("recharge_amount");
            }

            if (arguments.containsKey("wallet")) {
                wallet = (ZWallet) arguments.getSerializable("wallet");
            }

            // min_recharge_amount is read only when additional_recharge is present, and then it
            // replaces any recharge_amount read above.
            if (arguments.containsKey("additional_recharge")) {
                additionalRecharge = arguments.getInt("additional_recharge", 0);
                if (arguments.containsKey("min_recharge_amount")) {
                    minAmount = arguments.getDouble("min_recharge_amount", 0);
                }
            }

            source = arguments.getString("source", "");

            // Rounds the minimum up and starts the selection there, e.g. 149.2 becomes 150 for
            // both. With null arguments this is skipped and both stay 0.
            minAmount = selectedAmount = Math.ceil(minAmount);
        }
        setupRechargeView();
    }

    /**
     * Must run after the argument fields are set. It fills the description and amount field from
     * minAmount, attaches the listeners that keep selectedAmount in sync, builds the quick-add row
     * and sets the initial pay button state.
     */
    private void setupRechargeView() {
        activity.setPageTitle(getResources().getString(R.string.renamedpayment_wallet_recharge, wallet.getDisplayText()));

        final PaymentsTextView descView = (PaymentsTextView) rootView.findViewById(R.id.renamedwallet_recharge_page_desc);
        descView.setText(getResources().getString(R.string.renamedpayment_min_recharge_amount, PaymentUtils.formatCurrency(wallet.getWallet_currency(), minAmount, wallet.isCurrencySuffix())));

        final PaymentsTextInputField amountField = (PaymentsTextInputField) rootView.findViewById(R.id.renamedwallet_recharge_amount);
        // The field is filled before the watcher is attached, so this initial text does not run
        // the watcher.
        amountField.getEditText().setText(PaymentUtils.formatAmount(minAmount));
        amountField.getEditText().setSelection(amountField.getEditText().length());

        // With a method type, the minimum hint is made visible at once; otherwise its visibility
        // stays as the layout defines it.
        if (rechargeMethodType != null && rechargeMethodType.length() > 0) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(getResources().getString(R.string.renamedpayment_min_recharge_amount, PaymentUtils.formatCurrency(wallet.getWallet_currency(), minAmount, wallet.isCurrencySuffix())));
        }

        // Set text change listener
        amountField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or blank input falls through to showMinAmountError, which zeroes
                // selectedAmount and so disables the pay button.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 0 && !s.equals(".")) {
                    double currentValue = 0.0;
                    // Setting the stripped text runs this watcher again on the new value. Leading
                    // zeros do not change the parsed number, so "0500" still gives 500, while "00"
                    // ends at 0.
                    if (s.toString().startsWith("0")) {
                        amountField.getEditText().setText(s.toString().replaceFirst("^0+", ""));
                    }
                    // Unparseable text such as "1.2.3" zeroes the amount, shows the hint and
                    // returns early, which skips the tracking event at the end.
                    try {
                        currentValue = Double.parseDouble(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // Min recharge error
                        showMinAmountError();
                        updatePayButton();
                        return;
                    }
                    // A value below the minimum only shows the hint: selectedAmount still takes
                    // the value, and updatePayButton then disables the button.
                    if (rechargeMethodType != null && rechargeMethodType.length() > 0 && currentValue < minAmount) {
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_min_recharge_amount,PaymentUtils.formatCurrency(wallet.getWallet_currency(), minAmount, wallet.isCurrencySuffix())));
                    }
                    // Typing above the wallet maximum rewrites the field with the maximum
                    // truncated to an integer, e.g. 12000 against a 10000 limit becomes "10000",
                    // and shows the maximum message. That setText re-enters the watcher with an
                    // in-range value.
                    if (currentValue > wallet.getMaxRechargeAmount()) {
                        currentValue = wallet.getMaxRechargeAmount();
                        amountField.getEditText().setText(String.valueOf((int) currentValue));
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_max_recharge_amount,PaymentUtils.formatInteger(wallet.getWallet_currency(), wallet.getMaxRechargeAmount(), wallet.isCurrencySuffix())));
                    }
                    selectedAmount = currentValue;
                } else {
                    // Min recharge error
                    showMinAmountError();
                }

                updatePayButton();
                // Runs for every edit that gets past the parse, including the nested passes
                // triggered by the setText calls above.
                PaymentEvents.trackEvent("SDKAddMoneyInWalletAmountEntered", String.valueOf(selectedAmount), wallet.getType());
            }

            // Shared by the empty and unparseable branches; zeroing selectedAmount is what
            // disables the pay button.
            private void showMinAmountError() {
                selectedAmount = 0;
                descView.setVisibility(View.VISIBLE);
                descView.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_min_recharge_amount,PaymentUtils.formatCurrency(wallet.getWallet_currency(), minAmount, wallet.isCurrencySuffix())));
            }
        });

        // Add amount options.
        final List<Double> rechargeAmounts = new ArrayList<Double>();

        // The labels are built from these resource values, but the click handler adds fixed 100,
        // 500, 1000 and 2000 chosen by index rather than reading this list.
        rechargeAmounts.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_100)));
        rechargeAmounts.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_500)));
        rechargeAmounts.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_1000)));
        rechargeAmounts.add(Double.valueOf(getResources().getString(R.string.renamedpayment_recharge_2000)));

        final LinearLayout rechargeAmountLayout = (LinearLayout) rootView.findViewById(R.id.renamedwallet_recharge_add_amount_layout);

        // Clears earlier buttons and gives one weight unit per button so that the four share the
        // row equally.
        rechargeAmountLayout.removeAllViews();
        rechargeAmountLayout.setWeightSum(rechargeAmounts.size());

        for (int i = 0; i < rechargeAmounts.size(); i++) {
            // Add buttons
            final PaymentsButton button = new PaymentsButton(activity);
            button.setButtonType(1);
            button.setButtonColor(getResources().getColor(payments.zomato.paymentkit.R.color.payments_green_500));
            button.setTextSize(getResources().getDimensionPixelSize(payments.zomato.paymentkit.R.dimen.payments_five_dips));
            // The tag holds the list index that the click handler maps to an increment.
            button.setTag(i);

            // Width 0 with weight 1 lets the weight decide the width; -2 is WRAP_CONTENT for the
            // height.
            final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -2);
            buttonParams.weight = 1.0f;
            int paddingSmall = getResources().getDimensionPixelOffset(payments.zomato.paymentkit.R.dimen.renamedpadding_bit_small);
            // Outer buttons get a margin only on their inner side and middle ones on both sides,
            // so neighbours are two paddingSmall apart and the row edges stay flush.
            if (i == 0) {
                buttonParams.setMargins(0, 0, paddingSmall, 0);
            } else if (i == rechargeAmounts.size() - 1) {
                buttonParams.setMargins(paddingSmall, 0, 0, 0);
            } else {
                buttonParams.setMargins(paddingSmall, 0, paddingSmall, 0);
            }
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(buttonParams);
            button.setText("+ " + PaymentUtils.formatInteger(wallet.getWallet_currency(), rechargeAmounts.get(i), wallet.isCurrencySuffix()));

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the increment for this index to the current amount, e.g. 150 plus the
                    // third button gives 1150.
                    int index = (Integer) button.getTag();
                    if (index == 0) {
                        selectedAmount = selectedAmount + 100;
                        PaymentEvents.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(100), wallet.getType());
                    } else if (index == 1) {
                        selectedAmount = selectedAmount + 500;
                        PaymentEvents.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(500), wallet.getType());
                    } else if (index == 2) {
                        selectedAmount = selectedAmount + 1000;
                        PaymentEvents.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(1000), wallet.getType());
                    } else if (index == 3) {
                        selectedAmount = selectedAmount + 2000;
                        PaymentEvents.trackEvent("SDKAddMoneyInWalletAmountTapped", String.valueOf(2000), wallet.getType());
                    }
                    // Clamps to the wallet maximum cast to int, which drops any fraction of the
                    // limit, and shows the maximum message.
                    if (selectedAmount > wallet.getMaxRechargeAmount()) {
                        selectedAmount = (int) wallet.getMaxRechargeAmount();
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_max_recharge_amount,PaymentUtils.formatInteger(wallet.getWallet_currency(), wallet.getMaxRechargeAmount(), wallet.isCurrencySuffix())));
                    } else {
                        // Within range, the hint is hidden only when there is no method type; with
                        // one, the hint keeps its current state.
                        if (rechargeMethodType == null || rechargeMethodType.length() == 0) {
                            descView.setVisibility(View.GONE);
                        }
                    }

                    updatePayButton();
                    // Writing the amount as an integer runs the text watcher. The watcher
                    // re-parses the amount into selectedAmount, records an amount-entered event
                    // and updates the button again.
                    amountField.getEditText().setText(String.valueOf((int) selectedAmount));
                    amountField.getEditText().setSelection(amountField.getEditText().length());

                }
            });
            rechargeAmountLayout.addView(button);

        }

        payButton = (PaymentsButtonWithLoader) rootView.findViewById(R.id.renamedwallet_recharge_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentEvents.trackEvent("SDKAddMoneyInWalletProceedTapped", String.valueOf(selectedAmount), wallet.getType());
                submitRecharge();
            }
        });

        // Enable / disable pay button
        updatePayButton();
        PaymentEvents.trackAddMoneyInWalletLoaded(String.valueOf(selectedAmount), wallet.getType());
    }

    /**
     * Enabled only when selectedAmount is non-zero and at least minAmount: with a minimum of 100,
     * 99 disables and 100 enables. The zero check still blocks paying when minAmount is 0.
     */
    private void updatePayButton() {
        if (selectedAmount < minAmount || selectedAmount == 0) {
            payButton.setEnabled(false);
        } else {
            payButton.setEnabled(true);
        }
    }


    private void submitRecharge() {
        // The amount is sent through Double.toString, so 500 goes out as "500.0".
        FormBody.Builder formBuilder = new FormBody.Builder();

        PaymentProviders.addFormField(formBuilder, "wallet_id", Integer.toString(wallet.getWallet_id()));
        PaymentProviders.addFormField(formBuilder, "wallet_type", wallet.getmWalletType());
        PaymentProviders.addFormField(formBuilder, "amount", Double.toString(selectedAmount));

        // The loader stays on while the request runs; both callbacks turn it off.
        payButton.setLoading(true);

        PaymentsGlobalStore.getGlobalService().addMoney(formBuilder.build()).enqueue(new ApiCallback<WalletRechargeResponse.WalletRechargeResponseContainer>() {
            @Override
            public void onResponse(Call<WalletRechargeResponse.WalletRechargeResponseContainer> call, Response<WalletRechargeResponse.WalletRechargeResponseContainer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    WalletRechargeResponse rechargeResponse = response.body().getRechargeResponse();
                    // Views are touched only while the fragment is attached and not destroyed;
                    // otherwise the parsed reply is dropped.
                    if (isAdded() && !isDestroyed) {
                        payButton.setLoading(false);
                        payButton.setClickable(true);
                        ViewUtils2.hideKeyboard(activity);

                        if (rechargeResponse != null) {
                            // A "failed" status passes the server message, or an empty string when
                            // it is null, to showMessageDialog with finishActivity true.
                            if ("failed".equals(rechargeResponse.getStatus())) {
                                showMessageDialog(rechargeResponse.getMessage() != null ? rechargeResponse.getMessage() : "", true);
                            } else if (rechargeResponse.getCheckoutUrl() != null && rechargeResponse.getCheckoutUrl().trim().length() > 0 && rechargeResponse.getResponseUrl() != null && rechargeResponse.getResponseUrl().trim().length() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("checkout_url", rechargeResponse.getCheckoutUrl());
                                bundle.putString("response_url", rechargeResponse.getResponseUrl());
                                bundle.putString("title", activity.getApplicationContext().getResources().getString(R.string.renamedpayment_wallet_payment, wallet.getDisplayText()));
                                bundle.putString("amount", String.valueOf(minAmount));
                                bundle.putString("source", "add_money_to_wallet");
                                Intent intent = new Intent(activity, PaymentWebviewActivity.class);
                                intent.putExtras(bundle);
                                // Request code 910 matches the check in onActivityResult.
                                startActivityForResult(intent, 910);
                            }
                        }
                    }
                } else {
                    // A non-2xx status or an empty body is routed to onFailure with a null
                    // throwable, so both paths end in the same generic error handling.
                    onFailure(call, null);
                }

            }

            @Override
            public void onFailure(Call<WalletRechargeResponse.WalletRechargeResponseContainer> call, Throwable t) {
                // Needs only isAdded before resetting the button and requesting the generic error
                // dialog, which finishes the activity on OK.
                if (isAdded()) {
                    payButton.setLoading(false);
                    payButton.setClickable(true);
                    showMessageDialog(getString(R.string.payments_generic_error_message), true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 999 marks the host RESULT_OK and finishes it. Result 998 builds the
        // transaction-cancelled message, and 997 builds the "message" extra when present and
        // non-empty; neither finishes the activity on OK. Other codes are ignored.
        if (requestCode == 910) {
            if (resultCode == 999) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (resultCode == 998) {
                showMessageDialog(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_transaction_cancelled), false);
            } else if (resultCode == 997) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("message")) {
                    String errorMessage = data.getExtras().getString("message");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showMessageDialog(errorMessage, false);
                    }
                }
            }
        }
    }

    /**
     * Builds a one-button dialog through ZCustomDialog.Builder.create(); with finishActivity true,
     * pressing OK also finishes the host activity. The negative callback does nothing.
     */
    protected void showMessageDialog(String message, final boolean finishActivity) {
        ZCustomDialog.Builder builder = new ZCustomDialog.Builder(activity);
        builder.setMessage(message).setPositiveText(getResources().getString(R.string.renamedok)).setListener(new ZCustomDialog.ButtonClickListener() {
            @Override
            public void onPositiveClick(ZCustomDialog dialog) {
                dialog.dismiss();
                if (finishActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onNegativeClick(ZCustomDialog dialog) {
            }
        }).create();
    }

    @Override
    public boolean onBackPressed() {
        PaymentEvents.trackEvent("SDKAddMoneyInWalletBackTapped", String.valueOf(selectedAmount), wallet.getType());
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
        // isDestroyed is set before the super call so that a recharge reply arriving afterwards
        // skips its view updates.
        ViewUtils2.hideKeyboard(activity);
        isDestroyed = true;
        super.onDestroy();
    }

}
