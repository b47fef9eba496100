/*
 * Collects an email and a phone number to link a wallet, acting as the view that
 * LinkWalletPresenterImpl drives. onCreate picks one of three starts from the extras. OTP mode
 * hides the form and continues at once, a passed LinkWalletModel fills the form, and otherwise a
 * model is built from the wallet subtype and amazon_pay continues at once. Text watchers and focus
 * listeners send field text to the presenter, which calls back to enable or disable continue and
 * to show errors. Continue copies the fields into the model and replaces the container with
 * CreateWalletFragment, passing the model and the OTP values.
 */
package payments.zomato.paymentkit.linkpaytm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import payments.zomato.baseui.atoms.buttons.PaymentsButton;
import payments.zomato.baseui.atoms.textviews.PaymentsTextView;
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField;
import payments.zomato.paymentkit.R;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.tracking.PaymentEvents;
import payments.zomato.paymentkit.wallets.CreateWalletFragment;
import payments.zomato.ui.android.utils.ViewUtils2;
import payments.zomato.utility.common.RepositoryNeverInitializedException;
import payments.zomato.utility.b.ImageLoader;

public class LinkWalletActivity extends BaseActivity implements LinkWalletView {
    /**
     * Passed as the field set to the back, continue and phone tracking events.
     */
    private final String emailAndPhone = "[\"email\", \"phone\"]";
    LinkWalletPresenter presenter;
    WalletViews walletViews;
    LinkWalletModel walletModel;
    PaymentMethodRequest paymentRequest;
    Bundle extras;
    /**
     * Set when the email field gains focus, so the email-entered event fires only on a loss that
     * follows such a gain.
     */
    boolean emailFocused = false;
    boolean mobileFocused = false;
    /**
     * When true, back calls finish and CreateWalletFragment is told to show the OTP step directly.
     */
    private boolean showOtpDirectly = false;
    /**
     * trackId and otpMessage are filled from the extras only in OTP mode and forwarded to
     * CreateWalletFragment; otherwise they stay null.
     */
    private String trackId;
    private String otpMessage;

    @Override
    public void onBackPressed() {
        if(showOtpDirectly){
            // finish does not return early, so tracking, keyboard hiding and super.onBackPressed
            // still run afterwards.
            finish();
        }
        PaymentEvents.trackBackTapped(emailAndPhone);
        ViewUtils2.hideKeyboard(LinkWalletActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_link_paytm);
        extras = getIntent().getExtras();
        presenter = new LinkWalletPresenterImpl(this);
        // WalletViews looks up views by id, so it must be created after setContentView.
        walletViews = new WalletViews();
        if (getIntent().getExtras() != null) {
            paymentRequest = (PaymentMethodRequest) getIntent().getExtras().getSerializable("payment_method_request");
        } else {
            paymentRequest = null;
        }
        // OTP mode calls onStart to hide the form, then onContinue, which reaches
        // onContinueClicked and opens CreateWalletFragment. Listeners are never bound, and
        // walletModel stays null, so no model is passed on.
        if (extras != null && extras.containsKey("auth_type_otp") && extras.getBoolean("auth_type_otp")) {
            presenter.onStart();
            trackId = extras.getString("track_id");
            otpMessage = extras.getString("otp_message");
            // This must be set before onContinue so the fragment bundle carries true.
            showOtpDirectly = true;
            presenter.onContinue();
            return;
        } else if (extras != null && extras.containsKey("link_wallet_model") && extras.getSerializable("link_wallet_model") != null) {
            walletModel = (LinkWalletModel) extras.getSerializable("link_wallet_model");
            // The fields are filled before bindListeners, so these setText calls do not reach the
            // text watchers.
            showWalletDetails(walletModel);
            bindListeners(walletViews);
            // Continue starts disabled when the passed model lacks an email or phone, even if the
            // payment request supplied the shown value.
            if (TextUtils.isEmpty(walletModel.email) || TextUtils.isEmpty(walletModel.phone)) {
                disableContinue();
            }
            return;
        } else {
            try {
                // createModel reads walletsubtype. If it throws
                // RepositoryNeverInitializedException, the screen closes.
                walletModel = presenter.createModel(extras);
                // amazon_pay skips the form and opens CreateWalletFragment right away, with no
                // listeners bound.
                if ("amazon_pay".equals(walletModel.walletType)) {
                    presenter.onContinue();
                } else {
                    showWalletDetails(walletModel);
                    bindListeners(walletViews);
                }

                String email = null, phone = null;
                if (paymentRequest != null) {
                    email = paymentRequest.getEmail();
                    phone = paymentRequest.getPhone();
                }
                // This branch checks the payment request instead of the model, so a missing
                // request always starts with continue disabled.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)) {
                    disableContinue();
                }
            } catch (RepositoryNeverInitializedException ce) {
                finish();
            }
        }
    }

    /**
     * Fills the fields, preferring non-null payment request values over the model, and builds the
     * email hint from the upper-cased wallet name. postpaid_wallets gets the account title and
     * subtitle; any other category gets the wallet strings. It ends by starting the presenter's
     * country request, which runs again on every call, including after a country result.
     */
    public void showWalletDetails(LinkWalletModel walletModel) {
        if (walletModel != null) {
            if (paymentRequest != null && paymentRequest.getEmail() != null) {
                walletViews.emailInput.getEditText().setText(paymentRequest.getEmail());
            } else {
                walletViews.emailInput.getEditText().setText(walletModel.email);
            }
            if (!TextUtils.isEmpty(walletModel.walletName)) {
                walletViews.emailInput.setHint(String.format(
                        getApplicationContext().getResources().getString(R.string.payment_wallet_email_hint),
                        walletModel.walletName.toUpperCase()));
            }
            if (paymentRequest != null && paymentRequest.getPhone() != null) {
                walletViews.mobileInput.getEditText().setText(paymentRequest.getPhone());
            } else {
                walletViews.mobileInput.getEditText().setText(walletModel.phone);
            }

            if ("postpaid_wallets".equals(walletModel.paymentCategory)) {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.payments_account_header_title), walletModel.walletName));
                walletViews.pageDescription.setText(getApplicationContext().getResources().getString(R.string.payments_link_account_header_subtitle));
            } else {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.payments_wallet_header_title), walletModel.walletName));
                walletViews.pageDescription.setText(getApplicationContext().getResources().getString(R.string.payments_link_wallet_header_subtitle));
            }
            presenter.onMobileFocused();

        }
    }

    public void bindListeners(final WalletViews walletViews) {
        walletViews.continueButton.setOnClickListener(new ContinueClickListener());
        // Email text goes to onEmailFocusLost, which validates it as an email, and phone text goes
        // to onEmailChanged, which checks it is non-empty. Each path ends in the presenter
        // checking the other field too, so continue is enabled only when both pass after the
        // latest edit. For example, a valid email with a filled phone enables it, and clearing the
        // phone disables it.
        walletViews.emailInput.getEditText().addTextChangedListener(new EmailWatcher(walletViews.emailInput.getEditText()));
        walletViews.mobileInput.getEditText().addTextChangedListener(new MobileWatcher(walletViews.mobileInput.getEditText()));
        // The focus flag pairs a gain with the next loss, so email-entered is tracked once per
        // focus session.
        walletViews.emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailFocused = true;
                    if (walletViews.emailInput.getEditText().getText() != null) {
                        PaymentEvents.trackEmailTapped(walletViews.emailInput.getEditText().getText().toString());
                    }
                } else {
                    if (emailFocused && walletViews.emailInput.getEditText().getText() != null) {
                        emailFocused = false;
                        PaymentEvents.trackEmailEntered(walletViews.emailInput.getEditText().getText().toString());
                    }
                }
            }
        });

        walletViews.mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone is tracked only when focus is lost and the field has text.
                if (!hasFocus) {
                    if (walletViews.mobileInput.getEditText().getText() != null && !TextUtils.isEmpty(walletViews.mobileInput.getEditText().getText())) {
                        PaymentEvents.trackPhoneNumberEntered(walletViews.mobileInput.getEditText().getText().toString(), emailAndPhone);
                    }
                }
            }
        });
    }

    @Override
    public void disableContinue() {
        if (walletViews != null) {
            // Enabled and clickable are always switched together.
            walletViews.continueButton.setEnabled(false);
            walletViews.continueButton.setClickable(false);
        }
    }

    @Override
    public void showEmailError() {
        if (walletViews != null) {
            walletViews.emailInput.setError(getApplicationContext().getResources().getString(R.string.payments_link_wallet_email_error));
        }
    }

    @Override
    public void onEmailValid() {
        if (walletViews != null) {
            // Clears the email error, then hands the phone text to the presenter, which enables
            // continue only if it is non-empty.
            walletViews.emailInput.setError("");
        }
        if (presenter != null) {
            presenter.onMobileChanged(walletViews.mobileInput.getEditText().getText().toString());
        }
    }

    @Override
    public void onEmailEdited() {
        if (presenter != null) {
            // Reached once the phone text is non-empty; the email is validated again before
            // continue can be enabled.
            presenter.onEmailTyped(walletViews.emailInput.getEditText().getText().toString());
        }
    }

    @Override
    public void enableContinue() {
        if (walletViews != null) {
            walletViews.continueButton.setEnabled(true);
            walletViews.continueButton.setClickable(true);
        }
    }

    @Override
    public void onContinueClicked() {
        // The current field text goes into the model before the next step opens. In OTP mode
        // walletModel is null and nothing is copied.
        if (walletModel != null) {
            walletModel.phone = walletViews.mobileInput.getEditText().getText().toString();
            walletModel.email = walletViews.emailInput.getEditText().getText().toString();
        }
        openCreateWallet();
    }

    @Override
    public void hideForm() {
        // Hides the whole form layout.
        walletViews.parentLayout.setVisibility(View.GONE);
    }

    /**
     * Called from the country details response with the flag URL.
     */
    @Override
    public void showCountryFlag(String flagUrl) {
        ImageLoader.load(walletViews.countryFlag, flagUrl);
    }

    @Override
    public void setCountryCode(String countryCode) {
        walletViews.countryCode.setText(countryCode);
    }

    /**
     * Replaces fragment_container with CreateWalletFragment without adding to the back stack. The
     * model key is set only when a model exists, but the OTP values are always set. An exception
     * during the transaction is printed and the form stays on screen.
     */
    private void openCreateWallet() {
        try {
            CreateWalletFragment createWallet = new CreateWalletFragment();
            Bundle walletBundle = new Bundle();
            if (walletModel != null) {
                walletBundle.putSerializable("linkwalletmodel", walletModel);
            }
            walletBundle.putBoolean("show_otp_directly", showOtpDirectly);
            walletBundle.putString("track_id", trackId);
            walletBundle.putString("otp_message", otpMessage);
            createWallet.setArguments(walletBundle);
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, createWallet).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1037 with RESULT_OK supplies country_id and country_isd_code, which are
        // stored in the model, with the ISD code kept as a string.
        if (requestCode == 1037 && resultCode == RESULT_OK) {
            walletModel.countryId = data.getExtras().getInt("country_id");
            walletModel.countryIsdCode = data.getExtras().getInt("country_isd_code") + "";
            // The typed text is saved first because showWalletDetails overwrites the fields.
            // Restoring it afterwards keeps the user's edits, and each setText also fires the
            // watchers.
            String typedEmail = walletViews.emailInput.getEditText().getText().toString();
            String typedPhone = walletViews.mobileInput.getEditText().getText().toString();
            showWalletDetails(walletModel);
            walletViews.emailInput.getEditText().setText(typedEmail);
            walletViews.mobileInput.getEditText().setText(typedPhone);
        }
    }

    /**
     * After every change, the email text goes to presenter validation.
     */
    class EmailWatcher implements TextWatcher {
        EditText editText;

        public EmailWatcher(EditText editText) {
            this.editText = editText;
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
                presenter.onEmailFocusLost(s.toString());
            }
        }
    }
    /**
     * After every change, the phone text goes to the presenter's non-empty check.
     */
    class MobileWatcher implements TextWatcher {
        EditText editText;

        public MobileWatcher(EditText editText) {
            this.editText = editText;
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

    class ContinueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // After tracking, the tap goes through presenter.onContinue, which calls back
            // onContinueClicked.
            PaymentEvents.trackContinueTapped(emailAndPhone);
            presenter.onContinue();
        }
    }

    class WalletViews {
        public PaymentsTextInputField emailInput;
        public PaymentsTextInputField mobileInput;
        public View parentLayout;
        public PaymentsButton continueButton;
        public ImageView countryFlag;
        public PaymentsTextView countryCode;
        PaymentsTextView pageDescription;

        /**
         * Every view is looked up once from the activity layout; a field stays null if its id is
         * not in that layout.
         */
        public WalletViews() {
            this.continueButton = (PaymentsButton) findViewById(R.id.continue_button);
            this.emailInput = (PaymentsTextInputField) findViewById(R.id.email_edit_text);
            this.mobileInput = (PaymentsTextInputField) findViewById(R.id.mobile_edit_text);
            this.parentLayout = findViewById(R.id.parent_layout);
            countryFlag = (ImageView) findViewById(R.id.countryFlag);
            countryCode = findViewById(R.id.countryCode);
            pageDescription = findViewById(R.id.page_description);
        }
    }
}
