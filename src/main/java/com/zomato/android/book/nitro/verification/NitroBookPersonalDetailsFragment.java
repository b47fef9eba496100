/*
 * Collects a name and phone number, lets the user pick a country, and either finishes the host
 * verification activity at once or starts phone verification. The continue button skips
 * verification only when the typed number matches an already verified one. Otherwise it requests
 * an OTP, and the verify-phone observer set up in onCreate handles the reply. A result code of 1
 * finishes the host through onDetailsSubmitted. Any other code copies the request details into
 * arguments and swaps this screen for NitroBookPhoneVerificationFragment. The presenter builds the
 * model from the fragment arguments and holds the booking item that the OTP request uses.
 */
package com.zomato.android.book.nitro.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zomato.android.book.R;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment;
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel;
import com.zomato.ui.android.activities.phoneverification.PhoneVerifier;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

/**
 * This class represents the personal details screen in Nitro book
 */
public class NitroBookPersonalDetailsFragment extends BasePersonalDetailsFragment {

    // constants
    private static final int ISD_CODE_REQUEST_CODE = 1037;

    @SuppressWarnings({ "WeakerAccess", "CanBeFinal" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The verify-phone observer is registered here, tied to this fragment's lifecycle, so it
        // is in place before the continue button can fire a request.
        observeVerificationState();
    }

    @Override
    public boolean isActive() {
        // Hides the soft keyboard as a side effect and always reports false.
        hideKeyboard();
        return false;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initPresenter() {
        // The continue handler casts presenter back to this type to reach getBookingItem, so a
        // different presenter here would throw ClassCastException on that path.
        presenter = new NitroBookPersonalDetailsPresenter(this);
    }


    @Override
    protected void onModelReady(PersonalDetailsModel model) {
        // Sets only the header title with an empty subtitle; the model's values are not used here.
        views.headerView.setTexts(ResourceUtils.getString(R.string.book_personal_details),"");
    }

    @SuppressWarnings("unused")
    @Override
    protected void onViewsReady(PersonalDetailsViews views) {
        if (views != null) {
            views.continueButton.setOnClickListener(new HideKeyboardClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Skips the OTP when the known mobileNumber, trimmed, equals the trimmed typed
                    // number and the model is already verified. For example, a stored "9876543210"
                    // with " 9876543210 " typed and phoneVerified true finishes straight away,
                    // while any change to the digits requests a new OTP.
                    if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.trim().equals(views.mobileEditText.getText().trim()) &&
                            model.phoneVerified){
                        // If the host is not a NitroBookVerificationActivity, the cast fails and
                        // is only logged, so the tap has no visible effect.
                        try {
                            ((NitroBookVerificationActivity)getActivity()).onPhoneVerified(model.mobile, Integer.toString(model.countryId));
                        } catch (ClassCastException e) {
                            ZCrashLogger.logException(e);
                        }
                    }else{
                        BookingItemModelData bookingItemModelData = ((NitroBookPersonalDetailsPresenter)presenter).getBookingItem();
                        // A missing booking item sends an empty id; otherwise its numeric id is
                        // sent as a string.
                        String bookingstatusId = bookingItemModelData != null ? String.valueOf(bookingItemModelData.getId()) : "";
                        requestOtp(bookingstatusId);
                        // NitroBookPersonalDetailsPresenter.onResend has an empty body, so
                        // requestOtp is the call that starts the request.
                        presenter.onResend(model, views.nameEditText.getText(), views.mobileEditText.getText());
                    }
                }
            });

            views.isdEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country comes back in onActivityResult under request code 1037.
                startActivityForResult(new Intent(getActivity(), CountryChooserActivity.class), ISD_CODE_REQUEST_CODE);
            }
        });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null data intent are checked before reading the country
        // extras.
        if (requestCode == ISD_CODE_REQUEST_CODE && data != null) {
            model.countryId = data.getExtras().getInt("country_id");
            model.isdCode = data.getExtras().getInt("country_isd_code");
            // Shows the ISD code with a plus sign, so an ISD code of 91 is shown as "+91".
            views.isdEditText.setCountry(model.countryId, "+"+model.isdCode, true);
        }
    }

    /**
     * Returns the user name entered in the name field
     */
    public String populateFields() {
        // Returns "" until the views exist; the host's saveUserName skips empty names, so nothing
        // is stored in that case.
        if (views != null && views.nameEditText != null) {
            return views.nameEditText.getText();
        }

        return "";
    }

    /**
     * Returns the ISD code of the selected country
     */
    public int setupListeners() {
        // Returns 0 when no model exists yet; the host stores this value as the booking country's
        // ISD code.
        if (model != null) {
            return model.isdCode;
        }

        return 0;
    }

    /**
     *  This method observes the verify data
     */
    @SuppressWarnings("unused")
    private void observeVerificationState() {
        // The raw Observer receives Object values, so each one is cast unchecked to a verify-phone
        // Resource.
        phoneViewModel.getVerifyPhoneResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                //noinspection unchecked
                handleVerifyPhoneResult((Resource<VerifyPhoneResponse>) data);
            }

            @SuppressWarnings("StringBufferReplaceableByString")
            public void handleVerifyPhoneResult(Resource<VerifyPhoneResponse> response) {
                if (response != null) {
                    VerifyPhoneResponse data = response.getData();

                    switch (response.getStatus()) {
                        // LOADING puts the continue button into its loading state, and the SUCCESS
                        // and ERROR branches below clear it.
                        case LOADING:
                            // Show progress
                            if (views != null) {
                                views.continueButton.setLoading(true);
                            }
                            break;
                        case SUCCESS:
                            // Hide progress
                            // handle success
                            if (data == null) return;

                            // A code of 1 takes the verified path and finishes the host. Any other
                            // code moves to the code-entry screen.
                            if (data.getCode() == 1) {
                                String text = data.getMessage();
                                String toastMessage;

                                if (!TextUtils.isEmpty(text)) {
                                    toastMessage = text;
                                } else {
                                    // Falls back to a generic "phone verified" string when the
                                    // server sends no message.
                                    toastMessage = ResourceUtils.getString(R.string.book_phone_verified);
                                }

                                Toast.makeText(hostActivity, toastMessage, Toast.LENGTH_LONG).show();
                                KeyboardPadder.hideKeyboard(hostActivity);
                                ((NitroBookVerificationActivity)hostActivity).
                                        onDetailsSubmitted(views.mobileEditText.getText(), String.valueOf(model.countryId));

                            } else {
                                //Phone is not verified
                                //go to ivr verification page
                                arguments.putInt("verification_request_id", data.getRequestId());
                                // These keys are added to the existing arguments bundle, which
                                // becomes the phone fragment's arguments, so keys such as res that
                                // the presenter read earlier also reach that fragment's loadData.
                                arguments.putString("verification_code", data.getVerificationCode());
                                arguments.putString("verfication_phone", views.mobileEditText.getText());
                                arguments.putString("verification_country_id", String.valueOf(model.countryId));
                                arguments.putBoolean("ivr_verification_flag", true);

                                PhoneVerifier.INSTANCE.requestVerification(getActivity(), null);

                                NitroBookPhoneVerificationFragment nitroBookPhoneFragment = new NitroBookPhoneVerificationFragment();
                                nitroBookPhoneFragment.setArguments(arguments);

                                // The top back-stack entry is popped before the container is
                                // replaced. The replace is never added to the back stack, so Back
                                // does not return to this details screen.
                                getFragmentManager().popBackStackImmediate();
                                getFragmentManager().beginTransaction().replace(R.id.fragment, nitroBookPhoneFragment).commit();

                            }

                            if (views != null) {
                                views.continueButton.setLoading(false);
                            }

                            break;
                        // ERROR uses the server message when there is one and otherwise the
                        // try-again string.
                        case ERROR:
                            // Hide progress
                            // handle error

                            String errorMessage = null;

                            if (data != null) {
                                errorMessage = data.getMessage();
                            }

                            String tryAgain = ResourceUtils.getString(R.string.dialog_try_again_later);
                            // An error with a null or empty message shows the generic try-again
                            // text.
                            errorMessage = TextUtils.isEmpty(errorMessage) ? tryAgain : errorMessage;
                            showError(errorMessage);

                            if (views != null) {
                                views.continueButton.setLoading(false);
                            }
                            break;
                    }
                } else {
                    // A null response is treated as an error with the generic message, and the
                    // button's loading state is cleared.
                    String tryAgain = ResourceUtils.getString(R.string.dialog_try_again_later);
                    showError(tryAgain);

                    if (views != null) {
                        views.continueButton.setLoading(false);
                    }
                }
            }
        });
    }

    /**
     * Method to hide soft keyboard
     */
    private void hideKeyboard() {
        // Requires the fragment to be attached and hostActivity to be set before touching the
        // keyboard.
        if (isAdded() && hostActivity != null) {
            KeyboardPadder.hideKeyboard(hostActivity);
        }
    }

    /**
     * Method to show error message as toast
     *
     * @param errorMessage Message
     */
    private void showError(String errorMessage) {
        if (isAdded() && hostActivity != null) {
            // The error toast is short, unlike the long success toast, and the keyboard is hidden
            // afterwards.
            Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
            KeyboardPadder.hideKeyboard(hostActivity);
        }
    }

}
