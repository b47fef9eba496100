/*
 * Collects a name and phone number, verifies the phone and reports it to PersonalDetailsActivity.
 * Tapping continue goes through SaveClickListener, which either completes at once when the typed
 * number matches an already verified one or requests an OTP. The phone view model result is
 * observed from onCreate and handled in handleVerificationResource, which either reports the
 * number or swaps in CheckPhoneVerificationFragment. A login callback registered while logged out
 * sets refreshPending, and onResume then runs PhoneCheckTask to reload the user's phone state; a
 * country picked through request 1037 sets countryChanged, which forces the OTP path.
 */
package com.library.zomato.ordering.personaldetails;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.loginless.UserLoggedInAction;
import com.library.zomato.ordering.loginless.UserLoggedInCallBack;
import com.library.zomato.ordering.loginless.UserLoggedInCallBackRegistry;
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.phoneverification.PhoneVerifier;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;
import com.zomato.ui.android.utils.ViewUtils;

public class PersonalDetailsFragment extends BasePersonalDetailsFragment {

    public static final String TAG = PersonalDetailsFragment.class.getSimpleName();
    /**
     * Request code matched first in onActivityResult, for results that carry an action extra.
     */
    int requestCode;

    private UserLoggedInCallBack loginCallBack;
    /**
     * Set by the login callback and cleared in onResume once PhoneCheckTask is started, so the
     * check waits until the fragment is resumed.
     */
    boolean refreshPending = false;
    /**
     * Becomes true once a country is picked through the chooser, and from then on keeps the save
     * action from skipping OTP even for an already verified number.
     */
    private boolean countryChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed with this fragment as lifecycle owner, so verification results are handled only
        // while it is alive.
        observeResources();
    }

    @Override
    protected void initViews() {
        presenter = new PersonalDetailsPresenter(this);
    }

    @Override
    protected void initPresenter() {



        // The callback only matters for a logged-out user, whose verified phone state can change
        // after logging in.
        if (!OrderUtils.isLoggedIn()) {
            registerLoginCallback();
        }

        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("PhoneNumberVerificationPageView")
                .setLabel(String.valueOf(model.resId))
                .build());
    }

    @Override
    protected void onModelReady(PersonalDetailsModel model) {
        if (views != null) {
            // Casts the host to PersonalDetailsActivity; request code 102 shows the step header
            // and subtitle, any other code the plain header with an empty subtitle.
            if (getActivity() != null) {
                // 102: opened as a step of the nitro checkout flow
                if (((PersonalDetailsActivity) getActivity()).getRequestCode() == 102) {
                    views.headerView.setTexts(ResourceUtils.getString(R.string.order_personal_details_step_header), ResourceUtils.getString(R.string.order_personal_details_step_subtitle));
                } else {
                    views.headerView.setTexts(ResourceUtils.getString(R.string.order_personal_details_header), "");
                }
            }

            views.isdEditText.setOnClickListener(this::openCountryChooser);

            // With a name already known, focus goes straight to the phone field.
            if (!TextUtils.isEmpty(model.deliveryAlias)) {
                views.mobileEditText.requestEditFocus();
            }

            setViewMargins(views.mobileEditText,
                                   ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_16),
                                   ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_tiny), 0, 0);
        }
    }

    private void openCountryChooser(View view) {
        startActivityForResult(new Intent(getActivity(), CountryChooserActivity.class), 1037);
    }

    private void setViewMargins(View v, int left, int top, int right, int bottom) {
        // Views whose layout params are not MarginLayoutParams are left untouched.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    @Override
    protected void onViewsReady(BasePersonalDetailsFragment.PersonalDetailsViews views) {
        if (views != null) {
            views.continueButton.setOnClickListener(new SaveClickListener());
            views.mobileEditText.setTextWatcher(new BasePersonalDetailsFragment.MobileTextWatcher());
            views.nameEditText.setTextWatcher(new BasePersonalDetailsFragment.NameTextWatcher());
        }
    }

    /**
     * Compares the stored number and the typed one after trimming and also needs
     * model.phoneVerified; a stored " 98765 " with typed "98765" gives true, while a null stored
     * number gives false.
     */
    private boolean populateFields() {
        if (mobileNumber != null && mobileNumber.trim().equals(views.mobileEditText.getText().trim()) && model.phoneVerified) { // phone already verified, no OTP needed
            return true;
        }
        return false;
    }

    /**
     * True when the typed name equals the model's delivery alias after trimming; a null model or
     * alias gives false.
     */
    private boolean setupListeners() {

       return model != null && model.deliveryAlias != null && model.deliveryAlias.trim()
                                                                      .equals(views.nameEditText.getText().trim());
    }

    private void observeResources() {
        phoneViewModel.getVerifyPhoneResult().observe(this, this::handleVerificationResource);
    }

    /**
     * Drives the continue button's loading state and routes the outcome: errors and a null
     * resource show a toast, a SUCCESS with code 1 reports the typed number as verified, and any
     * other code opens the OTP entry screen.
     */
    private void handleVerificationResource(Resource<VerifyPhoneResponse> resource) {
        if (resource != null) {
            switch (resource.getStatus()) {
                case LOADING:
                    views.continueButton.setLoading(true);
                    break;
                case ERROR: {
                    if (views != null) {
                        views.continueButton.setLoading(false); //on error
                    }
                    String errorMsg = ResourceUtils.getString(R.string.error_try_again);
                    VerifyPhoneResponse response = resource.getData();
                    // A non-empty server message replaces the generic retry text.
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        errorMsg = response.getMessage();
                    }

                    // A showLogin value of 1 for a logged-out user only hides the keyboard here;
                    // the toast still follows.
                    if ((!OrderUtils.isLoggedIn()) && response != null && response.getShowLogin() == 1) {
                        hideKeyboard();
                    }

                    Toast.makeText(hostActivity, errorMsg, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                case SUCCESS: {
                    if (views != null)
                        views.continueButton.setLoading(false);
                    VerifyPhoneResponse response = resource.getData();
                    // A SUCCESS without data stops here with no toast and no navigation.
                    if (response == null) {
                        return;
                    }


                    // Code 1 is treated as verified: the message or the default phone_verified
                    // text is shown, the keyboard hidden and the typed number reported with the
                    // model's country.
                    if (response.getCode() == 1) {
                        String msg = !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : ResourceUtils.getString(
                                R.string.phone_verified);
                        Toast.makeText(hostActivity, msg, Toast.LENGTH_LONG)
                                .show();

                        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(views.mobileEditText.getRootView()
                                                            .getWindowToken(), 0);

                                    ((PersonalDetailsActivity)hostActivity)
                                            .onDetailsSubmitted(views.mobileEditText.getText(),
                                                                    String.valueOf(model.countryId));

                    } else {

                        // Any other code puts the request id, code, phone, country and IVR flag
                        // into the fragment's arguments bundle, which is then passed as arguments
                        // to CheckPhoneVerificationFragment.
                        arguments.putInt("verification_request_id", response.getRequestId());
                        arguments.putString("verification_code", response.getVerificationCode());
                        arguments.putString("verfication_phone", views.mobileEditText.getText());
                        arguments.putString("verification_country_id", String.valueOf(model.countryId));
                        arguments.putBoolean("ivr_verification_flag", model.ivrVerificationFlag);

                        PhoneVerifier.INSTANCE.requestVerification(getActivity(), null);
                        CheckPhoneVerificationFragment checkPhoneVerificationFragment = new CheckPhoneVerificationFragment();
                        checkPhoneVerificationFragment.setArguments(arguments);
                        // The replacement is added to the back stack under TAG, so back returns to
                        // this form.
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragment, checkPhoneVerificationFragment)
                                    .addToBackStack(TAG)
                                    .commit();
                        }

                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            if (views != null)
             views.continueButton.setLoading(false); //on error
            String errorMsg = ResourceUtils.getString(R.string.error_try_again);
            Toast.makeText(hostActivity, errorMsg, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Hides the keyboard as a side effect and always returns false.
     */
    @Override
    public boolean isActive() {
        hideKeyboard();
        return false;
    }

    /**
     * Continue button handler; does nothing when the phone field is null, empty or whitespace.
     */
    class SaveClickListener extends BasePersonalDetailsFragment.HideKeyboardClickListener {
        @Override
        public void onClick(View v) {
            if (views != null && views.mobileEditText.getText() != null && views.mobileEditText.getText()
                    .trim()
                    .length() > 0) {
                presenter.onSubmit(model, views.nameEditText.getText(), views.mobileEditText.getText());
                AppPreferences.setString("delivery_alias",
                                         views.nameEditText.getText().trim());

                ViewUtils.hideSoftKeyboard(hostActivity);
                // For a logged-in user whose typed name differs from the saved alias, verifyOtp is
                // called with the new trimmed name.
                if (OrderUtils.isLoggedIn()) {

                    if (setupListeners() == false) {
                        verifyOtp(views.nameEditText.getText().trim());
                    }
                }


                // OTP is skipped only when the number is already verified and no country was
                // picked; completion then uses model.phone and model.countryId rather than the
                // typed text.
                if (populateFields() && !countryChanged) {
                    try {

                        if (getActivity() != null) {
                            ((PersonalDetailsActivity) getActivity()).completePhoneVerification(model.phone,
                                                                                                Integer.toString(model.countryId));
                        }

                    } catch (ClassCastException e) {
                        // A host other than PersonalDetailsActivity is logged instead of crashing.
                        ZCrashLogger.logException(e);
                    }
                } else {
                    // Otherwise an OTP is requested with the restaurant id and the presenter
                    // records the start of verification.
                    requestOtp(String.valueOf(model.resId));

                    presenter.onResend(model, views.nameEditText.getText(), views.mobileEditText.getText());
                }
            }
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getRootView()
                                                .getWindowToken(), 0);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying action select_country update only the country id before passing on to
        // the base class.
        if (requestCode == this.requestCode && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("action") && extras.getString("action")
                                                                          .equals("select_country")) {
                if (extras.containsKey("country_id")) {
                    model.countryId = extras.getInt("country_id");
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1037 && data != null) {
            // Chooser result: marks the country as changed and shows the ISD code with a plus
            // sign, so 91 becomes +91.
            countryChanged = true;
            model.countryId = data.getExtras()
                    .getInt("country_id");
            model.countryIsdCode = data.getExtras()
                    .getInt("country_isd_code");
            views.isdEditText.setCountry(model.countryId, "+" + model.countryIsdCode, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that PersonalDetailsPresenter.createModel reads back.
        outState.putInt("country_id", model.countryId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reloads prerequisites after a login; its debug and client hooks do nothing.
     */
    private class PhoneCheckTask extends OrderPrerequisitesTask {
        public PhoneCheckTask(int restaurantId) {
            super(restaurantId);
        }

        @Override
        protected void isDebugMode() {
        }

        @Override
        protected void onPrerequisitesLoaded(OrderPrerequisites prerequisites) {
            try {
                // Ignored once the fragment is detached or when no user came back.
                if (isAdded() && prerequisites != null && prerequisites.getUser() != null) {
                    User user = prerequisites.getUser();
                    // A verified phone is reported straight away with the model's current country;
                    // otherwise the phone field is cleared and the keyboard raised for fresh
                    // input.
                    if (user.isPhoneVerified()) {
                        ((PersonalDetailsActivity) hostActivity).onDetailsSubmitted(user.get_phone(),
                                                                                    "" + model.countryId);
                    } else {
                        if (views != null) {
                            views.mobileEditText.setText("");
                            views.mobileEditText.requestFocus();
                        }
                        InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(views.mobileEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        @Override
        protected void getClient() {
        }
    }

    private void registerLoginCallback() {
        loginCallBack = new UserLoggedInCallBack() {
            @Override
            public UserLoggedInAction getUserLoggedInAction() {
                return UserLoggedInAction.REFRESH;
            }

            @Override
            public void userHasLoggedIn() {
                refreshPending = true;
            }
        };
        // Removed again in onDestroy through unregisterLoginCallback.
        UserLoggedInCallBackRegistry.addCallBack(loginCallBack);
    }

    private void unregisterLoginCallback() {
        if (loginCallBack != null) {
            UserLoggedInCallBackRegistry.removeCallBack(loginCallBack);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshPending) {
            // Runs on the shared thread pool, and the flag is cleared so one login triggers one
            // check.
            new PhoneCheckTask(model.resId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            refreshPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLoginCallback();
    }
}
