/*
 * A form for linking a wallet: it shows the email and phone to use, enables Continue only when
 * both pass the presenter's checks, and then opens a CreateWalletFragment. onCreate reads the
 * intent extras and picks a path. It can skip the form and go straight to the OTP step, or bind a
 * LinkWalletModel passed in the intent, or build one from a wallet subtype through the presenter.
 * Edits to the fields go to LinkWalletPresenterImpl, which calls back through LinkWalletContract
 * to show errors, disable Continue or enable it. The activity owns the model and the views, and
 * the presenter holds no form state.
 */
package com.zomato.library.payments.linkpaytm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.commons.common.RepositoryNeverInitializedException;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.wallets.CreateWalletFragment;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.lib.molecules.ZTextInputField;

public class LinkWalletActivity extends ZToolBarActivity implements LinkWalletContract {

    LinkWalletPresenter presenter;

    /**
     * Built in onCreate only after setContentView, because LinkWalletViews looks up its widgets
     * while it is being constructed.
     */
    LinkWalletViews views;

    LinkWalletModel walletModel;

    Bundle extras;
    private String trackId;
    private String otpMessage;
    private final String requiredFields = "[\"email\", \"phone\"]";

    /**
     * Each field looks up its widget by id when the holder is constructed, so creating it before
     * the layout is set leaves every field null.
     */
    class LinkWalletViews {
        public ZUKButton continueButton = (ZUKButton) findViewById(R.id.continue_button);
        public ZTextInputField emailField = (ZTextInputField) findViewById(R.id.email_edit_text);
        public ZEditTextFinal mobileField = (ZEditTextFinal) findViewById(R.id.mobile_edit_text);
        public IsdEditText isdField = (IsdEditText) findViewById(R.id.isd_text);
        public View headerView = findViewById(R.id.header_view);
        public View parentLayout = findViewById(R.id.parent_layout);
    }

    /**
     * Sends the whole email text to the presenter after each edit. The presenter then either
     * checks the phone (valid email) or disables Continue and shows an error.
     */
    class EmailTextWatcher implements TextWatcher {

        ZTextInputField view;

        public EmailTextWatcher(ZTextInputField view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter != null) {
                presenter.onEmailChanged(s.toString());
            }
        }
    }

    /**
     * Sends the phone text to the presenter after each edit. A non-empty value leads to an email
     * check, and an empty one disables Continue.
     */
    class MobileTextWatcher implements TextWatcher {

        ZEditTextFinal view;

        public MobileTextWatcher(ZEditTextFinal view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter != null) {
                presenter.onPhoneChanged(s.toString());
            }
        }
    }

    /**
     * Logs the tap with the required-field list, then goes through the presenter, which calls back
     * into onContinueClicked.
     */
    class ContinueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            PaymentAnalytics.trackPaymentMethodDetailsContinueTapped("[\"email\", \"phone\"]");
            presenter.onContinue();

        }
    }

    /**
     * Set when the email field gains focus and cleared when it loses focus, so the "email entered"
     * event is logged only after a tap on that field.
     */
    boolean emailFocused = false;
    boolean submitting = false;
    /**
     * True only on the direct OTP path. It is passed to the fragment and makes a back press call
     * finish() before the usual back handling.
     */
    private boolean showOtpDirectly = false;
    private boolean removePromo = false;

    @Override
    public void onBackPressed() {

        // On the direct OTP path finish() is called, but the analytics event and
        // super.onBackPressed still run afterwards.
        if(showOtpDirectly){
            finish();
        }

        PaymentAnalytics.trackPaymentMethodDetailsBackTapped(requiredFields);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before LinkWalletViews is created on the next lines, since that
        // class resolves its widgets by id at construction.
        setContentView(R.layout.activity_link_paytm);

        setUpToolbar("", true, 0);

        // extras may be null; each branch below checks it before reading.
        extras = getIntent().getExtras();
        presenter = new LinkWalletPresenterImpl(this);
        views = new LinkWalletViews();

        if (extras != null) {
            // Defaults to false when the key is absent.
            removePromo = extras.getBoolean("remove_promo", false);
        }

        // Direct OTP path: the form is hidden and Continue is triggered at once. walletModel is
        // still null here, so the fragment receives only the OTP flag, track id and OTP message.
        if(extras != null && extras.containsKey("auth_type_otp") && extras.getBoolean("auth_type_otp")){
            presenter.hideParentLayout();
            trackId = extras.getString("track_id");
            otpMessage = extras.getString("otp_message");
            showOtpDirectly = true;
            presenter.onContinue();

        } else if (extras != null && extras.containsKey("link_wallet_model") && extras.getSerializable("link_wallet_model") != null) {
            walletModel = (LinkWalletModel) extras.getSerializable("link_wallet_model");
            bindModel(walletModel);
            bindListeners(views);

            if (TextUtils.isEmpty(walletModel.email) ||
                    TextUtils.isEmpty(walletModel.phone)) {
                showFinish();
            }
        } else if (extras == null) {
            // Without extras there is no wallet to link, so the screen closes as it does when the
            // payment data was never loaded.
            finish();
        } else {
            // Fallback: the presenter builds the model from the serialized "walletsubtype" extra.
            // If the repository it reads from was never initialized, the exception is logged and
            // the screen closes.
            try {
                walletModel = presenter.getWalletModel(extras);
                bindModel(walletModel);
                bindListeners(views);

                if (TextUtils.isEmpty(walletModel.email) ||
                        TextUtils.isEmpty(walletModel.phone)) {
                    showFinish();
                }
            } catch (RepositoryNeverInitializedException ex) {
                ZCrashLogger.logException(ex);
                finish();
            }
        }
    }

    /**
     * Does nothing for a null model. Each call rewrites the email, phone, ISD and header from the
     * model, replacing whatever the fields currently show.
     */
    public void bindModel(LinkWalletModel model) {
        if (model != null) {
            views.emailField.setTextWithSelection(model.email);

            if (!TextUtils.isEmpty(model.walletName)) {
                // The wallet name is upper-cased into the hint format, so a walletName of "abc" is
                // shown as "ABC".
                views.emailField.setHint(
                        String.format(
                                ResourceUtils.getString(R.string.payment_wallet_email_hint),
                                model.walletName.toUpperCase()));
            }

            views.mobileField.setTextWithSelection(model.phone);
            // An isdCode of "91" is shown as "+91". The field is then made non-editable, so the
            // code changes only by setting it on the model and binding again.
            views.isdField.setCountry(model.countryId, "+" + model.countryIsdCode, false);
            views.isdField.setEditEnabled(false);

            SectionHeaderViews headerViews = new SectionHeaderViews(views.headerView);
            // The "postpaid_wallets" category uses the account header strings, and any other
            // category uses the wallet header strings.
            if ("postpaid_wallets".equals(model.paymentCategory)) {
                headerViews.titleView.setText(
                            String.format(
                                    ResourceUtils.getString(R.string.payments_account_header_title),
                                    model.walletName));
                headerViews.subtitleView.setText(
                        ResourceUtils.getString(R.string.payments_link_account_header_subtitle));
            } else {
                headerViews.titleView.setText(
                        String.format(
                                ResourceUtils.getString(R.string.payments_wallet_header_title),
                                model.walletName));
                headerViews.subtitleView.setText(
                        ResourceUtils.getString(R.string.payments_link_wallet_header_subtitle));
            }

        }
    }

    public void bindListeners(final LinkWalletViews linkWalletViews) {
        linkWalletViews.continueButton.setOnClickListener(new ContinueClickListener());
        linkWalletViews.emailField.setTextWatcher(new EmailTextWatcher(linkWalletViews.emailField));
        linkWalletViews.mobileField.setTextWatcher(new MobileTextWatcher(linkWalletViews.mobileField));

        linkWalletViews.emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus logs a tap with the current text. A later loss of focus logs the
                // entered text only if the tap flag is still set, and then clears the flag.
                if (hasFocus) {
                    emailFocused = true;
                    PaymentAnalytics.trackPaymentMethodDetailsEmailTapped(linkWalletViews.emailField.getInputText().toString());

                } else if (emailFocused && linkWalletViews.emailField.getInputText().toString() != null) {
                    emailFocused = false;
                    PaymentAnalytics.trackPaymentMethodDetailsEmailEntered(linkWalletViews.emailField.getInputText().toString());
                }
            }
        });

        linkWalletViews.mobileField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Logs the entered number only on loss of focus and only when the field is not
                // empty.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(linkWalletViews.mobileField.getText())) {
                        PaymentAnalytics.trackPaymentMethodDetailsPhoneNumberEntered(linkWalletViews.mobileField.getText(), requiredFields);
                    }
                }
            }
        });
    }

    /**
     * Disables the Continue button and stops it taking clicks. It does nothing if the view holder
     * has not been built yet.
     */
    @Override
    public void showFinish() {
        if (views != null) {
            views.continueButton.setEnabled(false);
            views.continueButton.setClickable(false);
        }
    }

    @Override
    public void showEmailError() {
        if (views != null) {
            views.emailField.setError(
                    ResourceUtils.getString(
                            R.string.payments_link_wallet_email_error));
        }
    }

    /**
     * Clears the email error and then asks the presenter to check the phone, so Continue is
     * enabled only when the phone is also non-empty.
     */
    @Override
    public void onEmailValid() {
        if (views != null) {
            views.emailField.setError("");
        }

        if (presenter != null) {
            presenter.checkPhone(views.mobileField.getText());
        }
    }

    /**
     * The reverse of onEmailValid: a non-empty phone leads to an email check before Continue is
     * enabled.
     */
    @Override
    public void onPhoneNonEmpty() {
        if (presenter != null) {
            presenter.checkEmail(views.emailField.getInputText().toString());
        }
    }

    @Override
    public void enableContinueButton() {
        if (views != null) {
            views.continueButton.setEnabled(true);
            views.continueButton.setClickable(true);
        }
    }

    @Override
    public void onContinueClicked() {
        // Copies the current field text into the model so the fragment sees the user's edits. On
        // the OTP path there is no model and nothing is copied.
        if (walletModel != null) {
            walletModel.phone = views.mobileField.getText();
            walletModel.email = views.emailField.getInputText().toString();
        }

        showCreateWalletFragment();
    }

    @Override
    public void hideParentLayout() {
        views.parentLayout.setVisibility(View.GONE);
    }

    /**
     * Packs the model (if any), the OTP flag, the track id and the OTP message into arguments,
     * then swaps the fragment into fragment_container. An exception here is only printed, and the
     * activity stays on the form.
     */
    private void showCreateWalletFragment() {
        try {
            CreateWalletFragment createWalletFragment = new CreateWalletFragment();

            Bundle args = new Bundle();
            if (walletModel != null) {
                args.putSerializable("linkwalletmodel", walletModel);
            }
            args.putBoolean("show_otp_directly",showOtpDirectly);
            args.putString("track_id",trackId);
            args.putString("otp_message",otpMessage);
            createWalletFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    createWalletFragment).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the country (ISD code) selection
        if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            walletModel.countryId = data.getExtras().getInt("country_id");
            walletModel.countryIsdCode = "" + data.getExtras().getInt("country_isd_code");
            bindModel(walletModel);
        }
    }
}
