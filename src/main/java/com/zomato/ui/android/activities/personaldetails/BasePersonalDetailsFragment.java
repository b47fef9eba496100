/*
 * Drives a form for a name and a mobile number with a country ISD prefix, and hands validation to
 * a PersonalDetailsPresenter that calls back through the PersonalDetailsView methods here. In
 * onActivityCreated the subclass's initViews runs first. The presenter then builds the model from
 * the arguments, the views are looked up, the fields are filled, the presenter is told the
 * starting texts, and text watchers are attached. Each edit goes from a watcher to the presenter,
 * which shows or clears errors and turns Continue on or off. OTP requests and checks go to a
 * phone-verification view model obtained in onCreate.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest;
import com.zomato.commons.phoneverification.viewmodel.PhoneVerificationViewModel;
import com.zomato.commons.phoneverification.viewmodel.PhoneVerificationViewModelProvider;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.R;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.utils.ViewUtils;

public abstract class BasePersonalDetailsFragment extends ZomatoFragment implements PersonalDetailsView {
    /**
     * Fetched in onCreate, and both requestOtp and verifyOtp call it, so neither may run before
     * onCreate.
     */
    protected PhoneVerificationViewModel phoneViewModel;
    /**
     * The subclass must set this no later than initViews, because onActivityCreated calls
     * createModel on it right after.
     */
    public PersonalDetailsPresenter presenter;
    protected View rootView;
    protected Bundle arguments;
    protected String source = "";
    protected PersonalDetailsViews views;
    public PersonalDetailsModel model;
    public String mobileNumber;

    public Activity hostActivity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.phoneViewModel = PhoneVerificationViewModelProvider.INSTANCE.getViewModel(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_details, container, false);
        // -1 is MATCH_PARENT, so the root fills its parent in both directions.
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return root;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.rootView = getView();
        this.arguments = getArguments();
        this.hostActivity = getActivity();
        initViews();
        this.model = this.presenter.createModel(this.arguments);
        this.mobileNumber = this.model.mobile;
        // This is built only here, after initViews: its field initialisers call
        // getView().findViewById, so the root view must already exist. Every method that checks
        // views for null does nothing before this line.
        this.views = new PersonalDetailsViews();
        populateFields();
        // The presenter learns the prefilled texts, so a field left as it was counts for Continue.
        this.presenter.onNameFocusLost(this.model.name);
        this.presenter.onMobileFocusLost(this.model.mobile);
        // Watchers are attached after populateFields, so the setText calls for prefilled values
        // never reach the presenter through them.
        setupListeners();
        // Continue starts disabled if either prefilled value is empty, since the focus-lost calls
        // above can only ever enable it.
        if (TextUtils.isEmpty(this.model.mobile) || TextUtils.isEmpty(this.model.name)) {
            disableContinue();
        }
        // A saved country id replaces the model's, falling back to 1 if the stored value is not an
        // int. Any result below 1, such as 0 or -5, is then raised to 1.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_id")) {
            this.model.countryId = savedInstanceState.getInt("country_id", 1);
        }
        if (this.model.countryId < 1) {
            this.model.countryId = 1;
        }
        initPresenter();
        if (this.arguments != null && this.arguments.containsKey("source")) {
            this.source = this.arguments.getString("source", "");
        }
    }

    protected abstract void initPresenter();

    protected abstract void initViews();

    private void populateFields() {
        // The ISD code gets a leading plus, so an isdCode of 91 is shown as "+91".
        this.views.isdEditText.setCountry(this.model.countryId, "+" + this.model.isdCode, true);
        if (!TextUtils.isEmpty(this.model.name)) {
            this.views.nameEditText.setText(this.model.name);
        }
        if (!TextUtils.isEmpty(this.model.mobile)) {
            this.views.mobileEditText.setText(this.model.mobile);
        }
        // Logs a page view whose value is "1" when both name and mobile were prefilled and "0"
        // otherwise.
        JumboTracker.logEventDefault(EventRequest.builder().setEventName("PhoneNumberVerificationPageView").setValue(String.valueOf((TextUtils.isEmpty(this.model.name) || TextUtils.isEmpty(this.model.mobile)) ? 0 : 1)).setSource(this.source).build());
        // The subclass reacts here after the fields are filled but before any listener is
        // attached.
        onModelReady(this.model);
    }

    private void setupListeners() {
        if (this.views != null) {
            // The listener set here only hides the keyboard through the host activity;
            // onViewsReady runs next with the same views.
            this.views.continueButton.setOnClickListener(new HideKeyboardClickListener());
            this.views.mobileEditText.setTextWatcher(new MobileTextWatcher());
            this.views.nameEditText.setTextWatcher(new NameTextWatcher());
        }
        onViewsReady(this.views);
    }

    protected abstract void onViewsReady(PersonalDetailsViews personalDetailsViews);

    protected abstract void onModelReady(PersonalDetailsModel personalDetailsModel);

    /**
     * Enabled and clickable are cleared together so the button both looks and acts disabled.
     */
    public void disableContinue() {
        if (this.views != null) {
            this.views.continueButton.setEnabled(false);
            this.views.continueButton.setClickable(false);
        }
    }

    public void enableContinue() {
        if (this.views != null) {
            this.views.continueButton.setEnabled(true);
            this.views.continueButton.setClickable(true);
        }
    }

    public void clearMobileError() {
        if (this.views != null) {
            this.views.mobileEditText.setError("");
        }
    }

    /**
     * The presenter calls this after a valid mobile edit. Once the error is cleared, the current
     * mobile text goes to onMobileFocusLost, which enables Continue only if the last known name is
     * valid too.
     */
    public void clearMobileErrorAndValidate() {
        if (this.views != null) {
            this.views.mobileEditText.setError("");
            this.presenter.onMobileFocusLost(this.views.mobileEditText.getText());
        }
    }

    public void showNameError() {
        if (this.views != null) {
            this.views.nameEditText.setError(ResourceUtils.getString(R.string.ui_kit_personal_details_name_error));
        }
    }

    /**
     * Name counterpart of clearMobileErrorAndValidate, with an extra null check on the presenter.
     */
    public void clearNameErrorAndValidate() {
        if (this.views != null) {
            this.views.nameEditText.setError("");
            if (this.presenter != null) {
                this.presenter.onNameFocusLost(this.views.nameEditText.getText());
            }
        }
    }

    /**
     * Builds an SMS verification request from the current mobile text, the given res id, the app
     * package name (empty when detached) and the model's country id as text, then hands it to the
     * phone view model.
     */
    public void requestOtp(String resId) {
        VerifyPhoneRequest request = new VerifyPhoneRequest();
        request.setVerificationType("sms");
        request.setResId(resId);
        request.setPhone(this.views.mobileEditText.getText());
        request.setPackageName(getActivity() != null ? getActivity().getApplicationContext().getPackageName() : "");
        request.setCountryId(String.valueOf(this.model.countryId));
        this.phoneViewModel.verifyPhone(request);
    }

    protected void verifyOtp(String otp) {
        this.phoneViewModel.verifyOtp(otp);
    }

    /**
     * Each field is looked up when an instance is constructed, so constructing one before the
     * fragment has a view fails on getView().
     */
    public class PersonalDetailsViews {
        public SectionHeaderViews headerView = new SectionHeaderViews(BasePersonalDetailsFragment.this.getView().findViewById(R.id.header));
        public ZUKButton continueButton = (ZUKButton) BasePersonalDetailsFragment.this.getView().findViewById(R.id.continue_button);
        public ZEditTextFinal nameEditText = (ZEditTextFinal) BasePersonalDetailsFragment.this.getView().findViewById(R.id.name_edit_text);
        public ZEditTextFinal mobileEditText = (ZEditTextFinal) BasePersonalDetailsFragment.this.getView().findViewById(R.id.mobile_edit_text);
        public IsdEditText isdEditText = (IsdEditText) BasePersonalDetailsFragment.this.getView().findViewById(R.id.isd_text);

        PersonalDetailsViews() {
        }
    }

    public class HideKeyboardClickListener implements View.OnClickListener {
        public void onClick(View v) {
            ViewUtils.hideSoftKeyboard(BasePersonalDetailsFragment.this.hostActivity);
        }
    }

    public class NameTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Every edit goes to the presenter, including one that empties the field, and the
         * presenter decides on the error and the Continue state.
         */
        public void afterTextChanged(Editable editable) {
            if (BasePersonalDetailsFragment.this.presenter != null) {
                BasePersonalDetailsFragment.this.presenter.onNameChanged(editable.toString());
            }
        }
    }

    public class MobileTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (BasePersonalDetailsFragment.this.presenter != null) {
                BasePersonalDetailsFragment.this.presenter.onMobileChanged(s.toString());
            }
        }
    }
}
