/*
 * Drives a four-digit phone code screen: the fragment reads the phone, country and request details
 * from its arguments, binds the code field and three action buttons, and leaves loading, page
 * state and button reactions to subclasses through abstract hooks. A code arrives either by typing
 * or from an SMS broadcast whose text a subclass parses, and both paths end in the same text
 * watcher, which checks the length and, if an expected code was passed in, compares against it.
 * The resend and call buttons stay disabled during a 30-second countdown run on a Timer, with each
 * tick posted to the UI thread. Separately, requestCode polls the server every five seconds for up
 * to two minutes until the number reads as verified. The lifecycle callbacks cancel the poll, the
 * timer and the receiver.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Base class to describe the phone verification behaviour.
 * Standard steps to use are,
 * <p>
 * <ol>
 * <li>Use {@link #submitVerificationEvent()} to send request for code</li>
 * <li>Implement {@link #loadData()} to guide the UI</li>
 * <li>Use {@link #submitCode()} to submit the code</li>
 *</ol>
 * *</p>
 * Parallely, the page states and information states should be maintained in {@link #setupPageState()}
 */
public abstract class BasePhoneVerificationFragment extends ZomatoFragment {
    /**
     * Obtained in onCreate from the provider; submitVerificationEvent and submitCode hand their
     * requests to it, so neither may be called before onCreate.
     */
    protected com.zomato.commons.phoneverification.viewmodel.PhoneVerificationViewModel viewModel;

    /**
     * Set in onAttach by a cast, so the host must be an AppCompatActivity; the text watcher and
     * the poll also cast it to BasePersonalDetailsActivity, so the host must extend that class for
     * those paths to work.
     */
    protected AppCompatActivity activity;
    protected Bundle arguments;
    protected View rootView;

    /**
     * Replaced with a fresh Timer on each startCountdown; cancelled when the count reaches zero or
     * when the view is destroyed.
     */
    protected Timer countdownTimer;
    protected ZUKButton resendButton, callButton, editPhoneButton;
    protected ZEditTextFinal otpEditText;

    /**
     * When blank, any four-digit entry is handed to onCodeEntered for the subclass to act on; when
     * set, the entry must match it, ignoring case, before onCodeEntered and onDetailsSubmitted
     * run.
     */
    protected String verificationCode = "";
    protected int verificationRequestId;
    protected int resId;
    /**
     * Last four-character code taken from the field or from an SMS; submitCode sends this value.
     */
    protected String enteredCode = "";

    /**
     * Read by the countdown tick on the UI thread, so a tick that was queued before onDestroyView
     * does not touch the buttons; reset to false in onActivityCreated.
     */
    protected boolean destroyed = false;
    protected boolean resendLocked = false;
    protected boolean codeAutoFilled = false;
    protected boolean ivrVerificationFlag = false;

    protected String phone = "", countryId = "", verificationSource = "";
    /**
     * Seconds left in the current countdown, decremented once per tick and reset to 30 only when
     * it reaches zero, so a countdown restarted midway continues from the current value rather
     * than from 30.
     */
    int countdownSeconds = 30;

    /**
     * Epoch time in whole seconds (milliseconds divided by 1000), set on creation and on each
     * resend click.
     */
    protected long lastRequestTime;

    private Handler handler;
    private PhoneVerificationService service;
    /**
     * Epoch milliseconds at which requestCode last started polling; scheduleRetry stops
     * rescheduling two minutes after this.
     */
    private long lastSendTime = 0;
    /**
     * In-flight status request, cancelled before a new poll starts and when the view is destroyed.
     */
    private Call<PhoneVerificationResponse> call;
    /**
     * Posted repeatedly to handler; each run issues one status request, and that request's
     * callback may post it again.
     */
    private Runnable retryRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastRequestTime = System.currentTimeMillis() / 1000;
        // Created in onCreate on the main thread, so the poll runnable and all of its retries run
        // there.
        handler = new Handler();
        viewModel = com.zomato.commons.phoneverification.viewmodel.PhoneVerificationViewModelProvider.INSTANCE.getViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // prepareView runs before inflation, so a subclass must not touch rootView or any bound
        // view from it.
        prepareView();

        View view = layoutInflater.inflate(R.layout.zpayments_wallet_create, viewGroup, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        destroyed = false;
        rootView = getView();
        arguments = getArguments();
        // Arguments are required: getArguments returns null when none were set, and the reads
        // below would then throw.
        verificationRequestId = arguments.getInt("verification_request_id", 0);
        verificationCode = arguments.getString("verification_code", "");
        resId = arguments.getInt("res_id");
        ivrVerificationFlag = arguments.getBoolean("ivr_verification_flag");
        // The phone is read under this exact key, so callers must store it under the same
        // spelling.
        phone = arguments.getString("verfication_phone", "");
        countryId = arguments.getString("verification_country_id", "");
        // Paired with the unregister in onDestroy; local broadcasts with this action are delivered
        // to smsReceiver.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(smsReceiver, new IntentFilter("sms-phone-verification-message"));
        // Views are bound, listeners set and the countdown started before loadData, so subclasses
        // can rely on all of them there.
        setupViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        // Clears any pending retry of the status poll along with any other posted work.
        handler.removeCallbacksAndMessages(null);
        if(call != null) {
            call.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    private void setupViews() {
        bindViews();
        setupListeners();
        otpEditText.requestEditFocus();
        KeyboardPadder.resetInput(activity, otpEditText);

        // Only one of the two secondary buttons shows: call when IVR verification is allowed, edit
        // phone otherwise.
        if (ivrVerificationFlag) {
            callButton.setVisibility(View.VISIBLE);
            editPhoneButton.setVisibility(View.GONE);
        } else {
            callButton.setVisibility(View.GONE);
            editPhoneButton.setVisibility(View.VISIBLE);
        }
        // The countdown starts at once, so resend and call are locked when the screen first opens.
        startCountdown();
        setupPageState();
    }

    private void bindViews() {
        SectionHeaderViews headerViews = new SectionHeaderViews(rootView.findViewById(R.id.header));
        headerViews.titleView.setText(ResourceUtils.getString(R.string.ui_kit_verification_prompt));
        headerViews.subtitleView.setVisibility(View.GONE);

        otpEditText = (ZEditTextFinal) rootView.findViewById(R.id.zetf_enter_otp_4_digit);
        resendButton = (ZUKButton) rootView.findViewById(R.id.zukb_first_action);
        callButton = (ZUKButton) rootView.findViewById(R.id.zukb_second_action);
        editPhoneButton = (ZUKButton) rootView.findViewById(R.id.zukb_second_action_alternate);

        NitroTextView messageView = (NitroTextView) rootView.findViewById(R.id.ntv_page_desc);
        messageView.setText(ResourceUtils.getFormattedString(R.string.ui_kit_verification_code_message, phone));

        // These initial labels use a fixed 30; startCountdown overwrites them with
        // countdownSeconds right afterwards.
        resendButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit_retry_in, 30));
        callButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit_call_in, 30));
        editPhoneButton.setButtonPrimaryText(ResourceUtils.getString(R.string.ui_kit_edit_phone_number));
    }

    private void setupListeners() {
        otpEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when exactly four characters remain after trimming: for example "
                // 1234" proceeds, while "123" and "12345" are ignored.
                if (s.toString().trim().length() == 4) {
                    if (verificationCode == null || verificationCode.trim().length() <= 0) {
                        enteredCode = s.toString().trim();
                        onCodeEntered();
                        // Hiding the keyboard is best effort; a failure is logged, not thrown.
                        try {
                            KeyboardPadder.hideKeyboard(activity);
                        } catch (Exception e) {
                            ZCrashLogger.logException(e);
                        }
                    } else {
                        // The comparison uses the untrimmed text and ignores case; a mismatch only
                        // shows a toast and leaves the field as typed.
                        if (s.toString().equalsIgnoreCase(verificationCode)) {
                            enteredCode = verificationCode;
                            onCodeEntered();
                            ((BasePersonalDetailsActivity) activity).onDetailsSubmitted(phone, countryId);
                            try {
                                KeyboardPadder.hideKeyboard(activity);
                            } catch (Exception e) {
                                ZCrashLogger.logException(e);
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.ui_kit_incorrect_verification_code), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while resendLocked is true; the countdown lock itself comes
                // from disabling the buttons.
                if (!resendLocked) {
                    lastRequestTime = System.currentTimeMillis() / 1000;
                    onResendClicked();
                    // Restarting the countdown relocks both buttons, because resend and call share
                    // one timer.
                    startCountdown();
                }
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resendLocked) {
                    onCallClicked();
                    startCountdown();
                }
            }
        });

        editPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditPhoneClicked();
            }
        });
    }

    /**
     * Starts polling the status endpoint for the given phone and country. Any pending retry and
     * in-flight call are dropped, a new runnable is built that issues one request, and the first
     * run is posted five seconds later. A body status of success hands the number to the host
     * through onDetailsSubmitted. Any other status, a missing status or a failure schedules
     * another run, until two minutes after this call.
     */
    protected void requestCode(String phone, String countryId) {
        handler.removeCallbacksAndMessages(null);
        retryRunnable = null;

        if (service == null) {
            service = RetrofitServiceFactory.createService(PhoneVerificationService.class);
        }

        if (call != null) {
            call.cancel();
        }

        if (retryRunnable == null) {
            retryRunnable = new Runnable() {
                @Override
                public void run() {
                    call = service.isPhoneVerified(phone, countryId, NetworkUtils.buildLanguageParamMap());
                    call.enqueue(new ApiCallback<PhoneVerificationResponse>() {
                        @Override
                        public void onResponseImpl(Call<PhoneVerificationResponse> call, Response<PhoneVerificationResponse> phoneVerificationResponse) {
                            PhoneVerificationResponse.ResponseStatus status = phoneVerificationResponse.body().getResponse();

                            if (status != null) {
                                // When the fragment is no longer added, the reply is dropped and
                                // polling ends, since no retry is scheduled.
                                if (isAdded()) {
                                    if ("success".equals(status.getStatus())) {
                                        ((BasePersonalDetailsActivity) activity).onDetailsSubmitted(phone, countryId);
                                    } else {
                                        scheduleRetry();
                                    }
                                }
                            } else {
                                onFailureImpl(call, null);
                            }
                        }

                        @Override
                        public void onFailureImpl(Call<PhoneVerificationResponse> phoneVerificationResponseCall, Throwable throwable) {
                            scheduleRetry();
                        }
                    });
                }
            };
        }

        // Each call restarts the two-minute window.
        lastSendTime = System.currentTimeMillis();
        scheduleRetry();
    }

    /**
     * Posts retryRunnable after five seconds while still within two minutes of lastSendTime; for
     * example, a failure at 118 s schedules a run at 123 s, and the reply to that run schedules
     * nothing, which ends the loop.
     */
    private void scheduleRetry() {
        if (System.currentTimeMillis() < lastSendTime + (2 * 1000 * 60)) {
            handler.postDelayed(retryRunnable, 1000 * 5);
        }
    }

    private void startCountdown() {
        // Returns silently if called before the views are bound.
        if (activity == null || rootView == null || resendButton == null || callButton == null) {
            return;
        }

        // Both clickable and enabled are cleared, so the buttons neither respond nor look active.
        resendButton.setClickable(false);
        callButton.setClickable(false);
        resendButton.setEnabled(false);
        resendButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit__retry_in, countdownSeconds));
        callButton.setEnabled(false);
        callButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit_call_in, countdownSeconds));

        countdownTimer = new Timer();
        // Ticks start immediately and repeat every second on the Timer thread, with UI changes
        // posted to the main thread; because the first tick fires at once, a count of 30 shows 29
        // right away and reaches zero after about 29 seconds.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!destroyed) {
                                countdownSeconds--;

                                // At zero the count resets to 30 for the next run, both buttons
                                // are re-enabled with their idle labels, and the timer stops
                                // itself.
                                if (countdownSeconds <= 0) {
                                    countdownSeconds = 30;
                                    resendButton.setButtonPrimaryText(ResourceUtils.getString(R.string.ui_kit_resend_code));
                                    resendButton.setClickable(true);
                                    resendButton.setEnabled(true);
                                    callButton.setButtonPrimaryText(ResourceUtils.getString(R.string.ui_kit_call_me));
                                    callButton.setClickable(true);
                                    callButton.setEnabled(true);
                                    countdownTimer.cancel();
                                } else {
                                    resendButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit__retry_in, countdownSeconds));
                                    callButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.ui_kit_call_in, countdownSeconds));
                                }
                            }
                        }
                    });
                } else {
                    countdownTimer.cancel();
                }
            }
        }, 0, 1000);
    }

    /**
     * Handles local broadcasts that carry SMS text under verification_message. After notifying the
     * subclass, it takes the first extracted code that is exactly four characters after trimming,
     * stores it and writes it into the field, which fires the text watcher and so runs the same
     * check as typing. Any exception, such as missing extras, is logged and the message is
     * dropped.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String message = intent.getExtras().getString("verification_message");

                if (!TextUtils.isEmpty(message)) {
                    onSmsReceived();

                    ArrayList<String> codes = extractCodes(message);

                    if (codes != null && codes.size() > 0) {
                        for (int i = 0; i < codes.size(); i++) {
                            if (codes.get(i).trim().length() == 4) {
                                codeAutoFilled = true;
                                enteredCode = codes.get(i);

                                otpEditText.setText(String.valueOf(enteredCode).trim());

                                try {
                                    KeyboardPadder.hideKeyboard(activity);
                                } catch (Exception e) {
                                    ZCrashLogger.logException(e);
                                }
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    };

    /**
     * Returns the candidate codes found in the SMS text; a null or empty list means none, and only
     * entries four characters long after trimming are used.
     */
    protected abstract ArrayList<String> extractCodes(String message);

    /**
     * Returns false by default; subclasses may override it to claim the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called at the start of onCreateView, before the layout exists.
     */
    protected abstract void prepareView();

    /**
     * Called last in onActivityCreated, once the views are bound and the countdown is running.
     */
    protected abstract void loadData();

    /**
     * Called for every non-empty SMS message before codes are extracted, even if no code is found.
     */
    protected abstract void onSmsReceived();

    /**
     * Called from the text watcher with enteredCode already set.
     */
    protected abstract void onCodeEntered();

    /**
     * Called before the countdown restarts; the button is relocked right after.
     */
    protected abstract void onResendClicked();

    protected abstract void onCallClicked();

    protected abstract void onEditPhoneClicked();

    /**
     * Called at the end of setupViews, after the countdown has started.
     */
    protected abstract void setupPageState();


    /**
     * Builds the request from the fields read in onActivityCreated and from verificationSource,
     * which stays empty unless a subclass sets it; the package name falls back to an empty string
     * when the fragment is detached.
     */
    protected void submitVerificationEvent() {
        com.zomato.commons.phoneverification.a.VerifyPhoneRequest verifyPhoneRequest = new com.zomato.commons.phoneverification.a.VerifyPhoneRequest();
        verifyPhoneRequest.setVerificationType(verificationSource);
        verifyPhoneRequest.setPhone(phone);
        verifyPhoneRequest.setCountryId(countryId);
        verifyPhoneRequest.setPackageName(getActivity() != null ? getActivity().getApplicationContext().getPackageName() : "");
        verifyPhoneRequest.setResId(String.valueOf(resId));
        viewModel.verifyPhone(verifyPhoneRequest);
    }

    /**
     * Sends enteredCode with the request id from the arguments; when that argument is absent the
     * id is 0, so "0" is sent.
     */
    protected void submitCode() {
        viewModel.verifyCode(enteredCode, String.valueOf(verificationRequestId));
    }
}
