/*
 * Handles the results of phone verification requests made through the inherited view model, and
 * finishes the flow inside PersonalDetailsActivity. onCreate registers two observers: one for
 * results of sending a verification (by SMS or call), and one for results of checking the entered
 * code. On success, either path calls completePhoneVerification on the host, and the cast there
 * requires the host to be a PersonalDetailsActivity. The resend and call buttons set
 * verificationSource before submitVerificationEvent, so the verify handler can later tell which
 * one was chosen. Entering a code goes straight to submitCode.
 */
package com.library.zomato.ordering.order;

import com.library.zomato.ordering.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.Resource;
import com.zomato.commons.phoneverification.a.ResendVerificationResponse;
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse;
import com.zomato.ui.android.activities.phoneverification.BasePhoneVerificationFragment;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.ArrayList;

public class CheckPhoneVerificationFragment extends BasePhoneVerificationFragment {

    @Override
    protected void prepareView() {
        OrderUtils.logValue("onCreateView", this.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        bindViews();
    }

    @Override
    protected void loadData() {
        // No data to load here.
    }

    private void setupViews() {
        // Using the fragment as lifecycle owner ties the observer to its lifecycle, so results
        // arrive only while it is started and the observer is removed when it is destroyed.
        viewModel.getVerifyPhoneResult().observe(this, this::handleVerifyResource);
    }

    /**
     * resendLocked is set while a send request is loading, and cleared on error, on success and on
     * a null resource.
     */
    private void handleVerifyResource(Resource<VerifyPhoneResponse> resource) {
        if (resource != null) {
            VerifyPhoneResponse response = resource.getData();
            switch (resource.getStatus()) {

                case LOADING:
                    resendLocked = true;
                    break;

                case ERROR:
                    resendLocked = false;
                    String error;
                    // A non-empty server message is preferred; otherwise the generic retry text is
                    // shown.
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        error = response.getMessage();
                    } else {
                        error = ResourceUtils.getString(R.string.error_try_again);
                    }
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    resendLocked = false;
                    if (response == null) {
                        return;
                    }
                    // A response code of 1 completes verification at once. Any other code leads to
                    // a new code request, but only when the user chose a call.
                    if (response.getCode() == 1) {
                        ((PersonalDetailsActivity) activity).completePhoneVerification(phone, countryId);
                    } else {
                        // verificationSource is "call" only after onCallClicked; after
                        // onResendClicked it is "sms", and nothing more happens here.
                        if ("call".equalsIgnoreCase(verificationSource)) {
                            requestCode(phone, countryId);
                        }
                    }
                    break;
            }
        } else {
            resendLocked = false;
            String error = ResourceUtils.getString(R.string.error_try_again);
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        viewModel.getVerifyCodeResult().observe(CheckPhoneVerificationFragment.this, this::handleCheckResource);
    }

    private void handleCheckResource(Resource<ResendVerificationResponse> checkPhoneResponse) {
        if (checkPhoneResponse != null) {
            ResendVerificationResponse response;
            switch (checkPhoneResponse.getStatus()) {

                case LOADING:
                    // The spinner appears only when no code was typed, or when the code was
                    // auto-filled from an SMS. This is the same condition under which the SUCCESS
                    // case below goes on to complete verification.
                    if (verificationCode == null || verificationCode.trim().length() < 1 || codeAutoFilled) {
                        rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
                    }
                    break;

                case ERROR:
                    response = checkPhoneResponse.getData();
                    String error = ResourceUtils.getString(R.string.error_try_again);
                    error = response != null && !TextUtils.isEmpty(response.getMessage())
                            ? response.getMessage() : error;
                    Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                    rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
                    break;

                case SUCCESS:
                    response = checkPhoneResponse.getData();
                    // The spinner is hidden before the null check, so a null success payload does
                    // not leave it on screen.
                    rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
                    if (response == null) {
                        return;
                    }
                    // A code that is present and was typed rather than auto-filled stops here
                    // without completing. For example, "1234" with codeAutoFilled false breaks
                    // out, while a null code, a blank code or an auto-filled code continues to the
                    // success toast.
                    if (verificationCode != null && verificationCode.trim().length() >= 1 && !codeAutoFilled) {
                        break;
                    }

                    String successMessage;
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        successMessage = response.getMessage();
                    } else {
                        successMessage = ResourceUtils.getString(R.string.phone_verified);
                    }
                    Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show();
                    ((PersonalDetailsActivity) activity).completePhoneVerification(phone, countryId);
                    OrderUtils.hideKeyboard(activity);
                    break;
            }
        } else {
            Toast.makeText(activity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
            rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Hides the keyboard as a side effect, then always reports false.
        if (activity != null) {
            OrderUtils.hideKeyboard(activity);
        }
        return false;
    }

    @Override
    protected void onSmsReceived() {
        // Logs the current time in seconds minus lastRequestTime as the event category. For
        // example, now = 1000 and lastRequestTime = 970 log "30".
        long now = System.currentTimeMillis() / 1000;
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName("phoneVerification")
                .setCategory(String.valueOf(now - lastRequestTime))
                .build());
    }

    @Override
    protected ArrayList<String> extractCodes(String message) {
        // Only runs of exactly four digits in the SMS count as candidate codes. The cast requires
        // the helper to return an ArrayList.
        return (ArrayList<String>) OrderUtils.extractNumbersOfLength(message, 4);
    }

    @Override
    protected void onCodeEntered() {
        submitCode();
    }

    @Override
    protected void onResendClicked() {
        // The source must be set before the event is submitted, because handleVerifyResource reads
        // it when the result arrives.
        verificationSource = "sms";
        submitVerificationEvent();
    }

    @Override
    protected void onCallClicked() {
        verificationSource = "call";
        submitVerificationEvent();
    }

    @Override
    protected void onEditPhoneClicked() {
        if (getActivity() != null) {
            // Pops the activity's fragment back stack to leave this screen; nothing happens once
            // the fragment is detached.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void setupPageState() {
        // The keyboard opens on its own only when the SDK does not skip it and no user is logged
        // in, and it is posted 400 ms later. Any failure while posting is logged rather than
        // thrown.
        if (!OrderSDK.getInstance().shouldSkipAutoKeyboard() && !LoginHelper.isLoggedIn()) {
            try {
                new Handler().postDelayed(this::showSoftKeyboard, 400);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    private void showSoftKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by the
        // hideKeyboard call in isActive or after a successful check.
        imm.showSoftInput(otpEditText, InputMethodManager.SHOW_FORCED);
    }

}
