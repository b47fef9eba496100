/*
 * Drives the code-entry step once an OTP or call has been requested. An observer on the
 * verify-phone result, registered in onCreate, stores the request id and server code, locks resend
 * while a request is loading, and finishes the host when the result code is 1. A second observer,
 * on the verify-code result, is added only on the first code entry. It finishes the host on
 * success when no server code is held or the code was filled in automatically. Resend and call
 * only set verificationSource before submitting. A later non-1 verify-phone result for a call
 * triggers another code request.
 */
package com.zomato.android.book.nitro.verification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zomato.android.book.R;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.viewmodels.BookViewModelProvider;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.logging.ZLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.phoneverification.a.ResendVerificationResponse;
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse;
import com.zomato.ui.android.activities.phoneverification.BasePhoneVerificationFragment;
import com.zomato.ui.android.activities.phoneverification.PhoneVerifier;

import java.util.ArrayList;

/**
 * This class contains the fragment for phone verification step in nitro booking
 */
public class NitroBookPhoneVerificationFragment extends BasePhoneVerificationFragment {
    /**
     * Read from the "res" argument in loadData. This class does not otherwise use it.
     */
    BookingItemModelData bookingItem;
    private BookingViewModel bookingViewModel;
    /**
     * Set once the verify-code observer is added, so repeated code entries do not stack observers.
     */
    private boolean verifyCodeObserved;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the verify-phone observer during creation, before any resend or call can
        // produce a result.
        setupViews();
    }

    @Override
    protected void loadData() {
        bookingItem = (BookingItemModelData) arguments.getSerializable("res");
        // The booking view model is fetched for the host activity.
        bookingViewModel = BookViewModelProvider.INSTANCE.getViewModel(activity);
    }

    @Override
    protected void prepareView() {}

    @Override
    protected void setupPageState() {}

    @Override
    public boolean isActive() {
        KeyboardPadder.hideKeyboard(activity);
        return false;
    }

    @Override
    protected void onCodeEntered() {
        // The observer is added on the first code entry only, so each result reaches one
        // handler.
        if (!verifyCodeObserved) {
            observeVerifyCodeResult();
        }

        // Sends the typed code with the request id from the latest verify-phone success. The id is
        // converted to a string, so before any success it is whatever the base class holds.
        viewModel.verifyCode(enteredCode, String.valueOf(verificationRequestId));
    }

    private void observeVerifyCodeResult() {
        verifyCodeObserved = true;
        viewModel.getVerifyCodeResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                //noinspection unchecked
                handleResendResult((Resource<ResendVerificationResponse>) data);
            }

            @SuppressWarnings({ "StringBufferReplaceableByString", "ConstantConditions" })
            public void handleResendResult(Resource<ResendVerificationResponse> response) {
                if (response != null) {
                    ResendVerificationResponse data = response.getData();

                    switch (response.getStatus()) {
                        case LOADING:
                            // show progress
                            if ((verificationCode == null) || (verificationCode.trim().length() < 1) || codeAutoFilled) {
                                rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
                            }
                            break;

                        case SUCCESS:
                            // hide progress

                            if (rootView.findViewById(R.id.progress_bar_container).getVisibility() != View.GONE) {
                                rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
                            }

                            // The same condition controls finishing. Without it, a successful
                            // verification of a manually typed code against a held server code
                            // only hides the spinner.
                            if ((verificationCode == null) || (verificationCode.trim().length() < 1) || codeAutoFilled) {
                                if (data != null) {
                                    String text = data.getMessage();
                                    if (!TextUtils.isEmpty(text)) {
                                        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                                    }
                                }

                                ((NitroBookVerificationActivity)activity).onDetailsSubmitted(phone, countryId);
                                KeyboardPadder.hideKeyboard(activity);
                            }


                            break;
                        case ERROR:
                            // hide progress
                            if (rootView.findViewById(R.id.progress_bar_container).getVisibility() != View.GONE) {
                                rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
                            }

                            // Error toasts appear only when the response carries data; otherwise
                            // the spinner is hidden silently.
                            if (data != null) {
                                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            break;
                    }

                } else {
                    // A null response is only logged, and no message is shown to the user.
                    ZLogger.log("Code Verification failed !");
                }
            }
        });
    }

    @Override
    protected void onResendClicked() {
        // Sets the source before submitting, because the verify-phone handler re-requests a code
        // only when the source is "call".
        verificationSource = "sms";
        submitVerificationEvent();
    }

    @Override
    protected void onCallClicked() {
        verificationSource = "call";
        submitVerificationEvent();
        // For calls, the phone verifier is also asked to start verification after the event is
        // submitted.
        PhoneVerifier.INSTANCE.requestVerification(getActivity(), null);
    }

    @Override
    protected void onEditPhoneClicked() {}

    @Override
    protected void onSmsReceived() {}

    @Override
    protected ArrayList<String> extractCodes(String message) {
        // Returns no codes for any message.
        return null;
    }

    private void setupViews() {
        viewModel.getVerifyPhoneResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                //noinspection unchecked
                handleVerifyPhoneResult((Resource<VerifyPhoneResponse>) data);
            }

            @SuppressWarnings({ "StringBufferReplaceableByString", "ConstantConditions" })
            public void handleVerifyPhoneResult(Resource<VerifyPhoneResponse> response) {
                if (response != null) {

                    VerifyPhoneResponse data = response.getData();

                    switch (response.getStatus()) {
                        case LOADING:
                            // show progress
                            resendLocked = true;
                            break;

                        case SUCCESS:
                            // hide progress
                            resendLocked = false;

                            // With no data, only the lock is cleared, and the stored id and code
                            // stay unchanged.
                            if (data == null) return;
                            verificationRequestId = data.getRequestId();
                            // Stored for the next verifyCode call and for the spinner and finish
                            // checks in the verify-code handler.
                            verificationCode = data.getVerificationCode();

                            // A non-1 result asks for a new code only when the source is "call";
                            // an "sms" source leaves the screen waiting. A result of 1 finishes
                            // the host directly.
                            if (data.getCode() != 1) {
                                if ("call".equalsIgnoreCase(verificationSource)) {
                                    requestCode(phone, countryId);
                                }
                            }else{
                                ((NitroBookVerificationActivity)activity).onDetailsSubmitted(phone, countryId);
                            }

                            break;
                        case ERROR:
                            // hide progress
                            resendLocked = false;

                            String errorMessage = activity.getResources().getString(R.string.error_try_again);
                            if (data != null) {
                                // When data is present, its message replaces the fallback even if
                                // that message is empty.
                                errorMessage = data.getMessage();
                            }

                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                            break;
                    }

                } else {
                    resendLocked = false;
                    Toast.makeText(activity, activity.getResources().getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
