/*
 * Runs the one-time-code step of linking a payment wallet, in one of two flows chosen from the
 * fragment arguments. In the default flow it asks the server for a code through AddWalletTask and
 * keeps the returned reference id. On submit it posts that id with the typed code to the
 * link-wallet endpoint on a background thread. When started with show_otp_directly it instead uses
 * a track id and the LazyPay API to verify or resend the code, and the otpFlow flag set at start
 * decides which path both buttons take. A one-second Timer locks the resend button while
 * resendCountdown runs down, and each successful outcome sets a result on the host activity and
 * finishes it.
 */
package com.zomato.library.payments.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.linkpaytm.LinkWalletModel;
import com.zomato.library.payments.network.PaymentNetworkClient;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.responses.PaymentResponseParser;
import com.zomato.library.payments.wallets.lazypay.LazyPayApi;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.ViewUtils;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds its flow state in fields written from the main thread: in the callbacks, the timer's
 * posted Runnable and the AsyncTask pre and post hooks.
 */
public class CreateWalletFragment extends ZomatoFragment {

    ZEditTextFinal otpInput;

    ZUKButton resendButton;

    ZUKButton submitButton;

    int screenWidth;

    Timer resendTimer;

    String walletType = "";

    String walletName = "";

    boolean inProgress = false;

    /**
     * Reference id returned when a code is requested; LinkWalletTask sends it back as
     * auth_reference_id, and the OTP screen opens only when it is non-empty.
     */
    String authReferenceId = "";

    /**
     * Seconds left before resend is allowed; decremented once per timer tick and reset to 60 when
     * it reaches zero.
     */
    int resendCountdown = 60;

    private Activity activity;

    /**
     * Set in onDestroy so that timer ticks already posted to the UI thread stop touching the
     * views.
     */
    private boolean destroyed = false;

    private String email = "";

    private String phone = "";

    /**
     * Copied from the arguments and handed back unchanged in the result intent under the same key.
     */
    private boolean removePromo = false;
    Bundle arguments;
    int userId;
    private String trackId;
    /**
     * True only in the show_otp_directly flow, where trackId replaces authReferenceId and LazyPay
     * calls replace the link-wallet request.
     */
    private boolean otpFlow;
    private boolean showOtpDirectly;
    private String otpMessage;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables menu callbacks so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zpayments_wallet_create, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();
        // User id from stored preferences, 0 when none is stored.
        userId = AppPreferences.getInt("uid", 0);

        // Width of the default display in pixels, read once when the activity is ready.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        arguments = getArguments();

        if (arguments != null) {
            removePromo = arguments.getBoolean("remove_promo", false);
        }

        // The wallet type, name, email and phone all come from this serialized model; without it
        // they stay empty strings.
        if (arguments != null && arguments.containsKey("linkwalletmodel")) {
            LinkWalletModel linkWalletModel = (LinkWalletModel) arguments.getSerializable("linkwalletmodel");

            walletType = linkWalletModel.walletType;
            walletName = linkWalletModel.walletName;
            email = linkWalletModel.email;
            phone = linkWalletModel.phone;
        }

        // Views must be bound before either branch below, since both touch otpInput and the layout
        // containers.
        setupViews();
        showOtpDirectly = arguments.containsKey("show_otp_directly") && arguments.getBoolean("show_otp_directly");
        if (showOtpDirectly) {
            trackId = arguments.getString("track_id");
            otpMessage = arguments.getString("otp_message");

            otpFlow = true;
            // The code was already sent by the caller, so no request is made here and the supplied
            // message is shown instead of the default text.
            showOtpScreen();
        } else {
            // Passing true hides the form behind the progress bar until the first code request
            // returns.
            requestOtp(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        // Cancelling here stops future ticks; the flag covers ticks already queued on the UI
        // thread.
        destroyed = true;
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Called only to hide the soft keyboard; its return value is ignored and the event is
            // reported as handled.
            isActive();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isActive() {
        ViewUtils.hideSoftKeyboard(activity);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViews() {
        SectionHeaderViews sectionHeaderViews = new SectionHeaderViews(rootView.findViewById(R.id.header));
        sectionHeaderViews.titleView.setText(ResourceUtils.getString(R.string.payments_verification_prompt));
        sectionHeaderViews.subtitleView.setVisibility(View.GONE);

        // The layout carries two code inputs; the four-digit one is hidden and the general one is
        // used for every wallet.
        rootView.findViewById(R.id.zetf_enter_otp_4_digit).setVisibility(View.GONE);
        otpInput = (ZEditTextFinal) rootView.findViewById(R.id.zetf_enter_otp_general);
        otpInput.setVisibility(View.VISIBLE);

        otpInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-enables submit as soon as text appears, which also undoes the disabling done
                // when the resend timer starts.
                updateSubmitState();
            }
        });

        resendButton = (ZUKButton) rootView.findViewById(R.id.zukb_first_action);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while a code request is running are ignored, so at most one request from
                // this button is in flight at a time.
                if (!inProgress) {
                    if (otpFlow) {
                        resendOtp();
                    } else {
                        requestOtp(false);
                    }
                    // Restarts the lockout after every resend, which disables submit until the
                    // user types again.
                    startResendTimer();
                }
            }
        });

        submitButton = (ZUKButton) rootView.findViewById(R.id.zukb_second_action);
        submitButton.setButtonPrimaryText(ResourceUtils.getString(R.string.payment_proceed));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideSoftKeyboard(activity);
                // Whitespace-only input counts as empty and only shows a toast.
                if (otpInput.getText() != null && otpInput.getText().trim().length() > 0) {
                    if (otpFlow) {
                        verifyOtp();
                    } else {
                        // The default flow exchanges authReferenceId and the typed code for the
                        // linked wallet.
                        new LinkWalletTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    Toast.makeText(activity, ResourceUtils.getString(R.string.payment_enter_otp_to_proceed), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The first code is treated as just sent, so resend starts locked.
        startResendTimer();
    }

    private void verifyOtp() {
        // Sends the track id and the typed code; the outcome is handled by verifyCallback.
        LazyPayApi.LazyPayApiProvider.getApi().completePaymentViaOtp(trackId, otpInput.getText().toString()).enqueue(verifyCallback());
    }

    private Callback<Object> verifyCallback() {
        return new ApiCallback<Object>() {
            @Override
            public void onResponseImpl(Call<Object> call, Response<Object> response) {
                // A successful response finishes with result code 999 and no data. A
                // non-successful HTTP response only shows a toast, and the user can retry.
                if (response.isSuccessful()) {
                    activity.setResult(999);
                    activity.finish();
                } else if (activity != null) {
                    Toast.makeText(activity, ResourceUtils.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureImpl(Call<Object> call, Throwable t) {
                // A transport failure ends the screen with result code 997.
                activity.setResult(997);
                activity.finish();
            }
        };
    }

    private void resendOtp() {
        // Sends the track id and the current input text; a response of any kind is ignored and
        // only a failure closes the screen with 997.
        LazyPayApi.LazyPayApiProvider.getApi().resendPaymentOtp(trackId, otpInput.getText().toString())
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onResponseImpl(Call<Object> call, Response<Object> response) {

                    }

                    @Override
                    public void onFailureImpl(Call<Object> call, Throwable t) {
                        activity.setResult(997);
                        activity.finish();
                    }
                });
    }

    private void updateSubmitState() {

        if (otpInput.getText().trim().length() > 0) {
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
        } else {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        }
    }

    private void startResendTimer() {
        // Skips everything when the view or the resend button is gone, so no timer is created
        // then.
        if (activity != null && rootView != null && rootView.findViewById(R.id.zukb_first_action) != null) {

            resendButton.setClickable(false);
            resendButton.setEnabled(false);
            resendButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.payment_retry_in, resendCountdown));

            submitButton.setClickable(false);
            submitButton.setEnabled(false);

            // Counts down once per second until the code may be resent
            resendTimer = new Timer();
            // The first tick runs at once, so the label goes from 60 to 59 immediately. Tick k
            // shows 60 minus k, and the sixtieth tick, about 59 seconds after the start, reaches 0
            // and unlocks resend.
            resendTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (activity != null) {
                        // Timer ticks run on a background thread, so view updates and the counter
                        // change are posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    resendCountdown--;
                                    if (resendCountdown <= 0) {
                                        // Reset before cancelling so the next startResendTimer
                                        // counts down a full 60 again.
                                        resendCountdown = 60;
                                        resendButton.setButtonPrimaryText(ResourceUtils.getString(R.string.payment_resend_code));
                                        resendButton.setEnabled(true);
                                        resendButton.setClickable(true);
                                        resendTimer.cancel();

                                    } else {
                                        resendButton.setButtonPrimaryText(ResourceUtils.getFormattedString(R.string.payment_retry_in, resendCountdown));
                                    }
                                }
                            }
                        });
                    } else {
                        resendTimer.cancel();
                    }
                }
            }, 0L, 1000L);
        }
    }

    /**
     * Also used for resends with showProgress false, so the form stays visible while a new code is
     * requested.
     */
    private void requestOtp(final boolean showProgress) {
        final AddWalletTask addWalletTask = new AddWalletTask(activity, walletType, email, phone) {

            @Override
            protected void beforeAdd() {
                if (showProgress) {
                    rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);

                    rootView.findViewById(R.id.header).setVisibility(View.GONE);
                    rootView.findViewById(R.id.data_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.no_content_view).setVisibility(View.GONE);
                }
                // Blocks resend clicks until onWalletAdded clears it.
                inProgress = true;
            }

            @Override
            protected void onWalletAdded(String referenceId, ZWallet wallet, boolean skipOtp) {
                // A reply after the fragment has been removed is dropped so no detached views are
                // touched.
                if (!isAdded()) {
                    return;
                }
                authReferenceId = referenceId;
                inProgress = false;
                rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);

                // status and message are not declared in this class; they come from AddWalletTask.
                if (status != null) {
                    //Everything is fine. Move to next page to enter otp.
                    if (status.equals("success")) {
                        // the response may already carry the linked wallet
                        if (wallet != null && skipOtp) {
                            // When the server links the wallet without a code, the result is
                            // returned at once and no OTP screen is shown.
                            finishWithWallet(wallet);
                        } else if (!TextUtils.isEmpty(authReferenceId)) {
                            showOtpScreen();
                        }
                    } else {
                        //Something went wrong.
                        String errorMessage = TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.error_try_again) : message;
                        if (CreateWalletFragment.this.activity != null) {
                            // On failure this fragment removes itself and shows the server
                            // message, or a generic error when the message is empty.
                            getFragmentManager().beginTransaction().remove(CreateWalletFragment.this).commitAllowingStateLoss();
                            Toast.makeText(CreateWalletFragment.this.activity, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };

        addWalletTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showOtpScreen() {
        rootView.findViewById(R.id.no_content_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.header).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.data_container).setVisibility(View.VISIBLE);
        NitroTextView desc = (NitroTextView) rootView.findViewById(R.id.ntv_page_desc);

        if (TextUtils.isEmpty(otpMessage)) {
            // The default text names the wallet and the phone number from the link model.
            desc.setText(ResourceUtils.getFormattedString(R.string.payment_verification_code_wallet, walletName, phone));
        } else {
            desc.setText(otpMessage);
        }
        desc.setVisibility(View.VISIBLE);
        otpInput.requestEditFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type the code straight away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    private void finishWithWallet(ZWallet wallet) {
        // Only a wallet with a positive id is returned; otherwise the method does nothing and the
        // screen stays open.
        if (wallet != null && wallet.getWallet_id() > 0) {
            // Display fields from a Subtype passed to the host activity overwrite those of the
            // returned wallet before it is sent back.
            if (activity != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("walletsubtype")) {
                Subtype walletSubType = (Subtype) activity.getIntent().getExtras().getSerializable("walletsubtype");
                wallet.setSubtitle(walletSubType.getSubtitle());
                wallet.setSubtitleColor(walletSubType.getSubtitleColor());
                wallet.setDescription(walletSubType.getDescription());
                wallet.setDescriptionColor(walletSubType.getDescriptionColor());
            }

            Bundle b = new Bundle();
            b.putSerializable("linked_wallet", wallet);
            Intent intent = new Intent();
            intent.putExtra("remove_promo", removePromo);
            intent.putExtras(b);

            // RESULT_OK carries the wallet under linked_wallet and the remove_promo flag given at
            // start.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }


    /**
     * Runs the link request for the default flow: input is captured on the main thread, the
     * request runs on the pool, and the result is shown back on the main thread.
     */
    private class LinkWalletTask extends AsyncTask<String, Void, Void> {
        String status = "";
        /**
         * Read from the outer activity when the task is created. It stays this generic error when
         * the request throws, so a toast still appears on failure.
         */
        String message = CreateWalletFragment.this.activity.getResources().getString(R.string.error_try_again);
        String otp = "";
        ZWallet wallet;

        protected Void sendLinkRequest(String... params) {
            InputStream stream = null;
            final String url =
                    NetworkClient.getBaseUrl() + "payments/link_wallet.json" + "?" + NetworkUtils.buildLanguageParams();
            // The URL already has a query from the language parameters, so service_type is
            // appended with an ampersand.
            String requestUrl = url + "&service_type=" + PaymentSession.getInstance().getSource();
            try {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("auth_reference_id", authReferenceId);
                builder.add("auth_code", otp);

                // The form carries the reference id from the code request and the code captured in
                // onPreExecute.
                stream = NetworkUtils.openDecodedStream(PaymentNetworkClient.sendRequest(requestUrl, builder.build()));

                GsonGenericLinkWalletResponse parsedResponse = PaymentResponseParser.parseLinkWalletResponse(stream);
                // Any exception before these assignments leaves status empty, the default message
                // and a null wallet, so showResult toasts the error and finishWithWallet does
                // nothing.
                status = parsedResponse.getStatus();
                message = parsedResponse.getMessage();
                wallet = parsedResponse.getWallet();

                try {
                    stream.close();
                } catch (Exception ignore) {
                    ZCrashLogger.logException(ignore);
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

            return null;
        }

        protected void onPreExecute() {
            // The progress overlay is half transparent here, unlike the opaque one used during the
            // first code request.
            rootView.findViewById(R.id.progress_bar_container).setAlpha(0.5f);
            rootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
            // Copied on the main thread because doInBackground must not read the view.
            otp = otpInput.getText().toString();
            super.onPreExecute();
        }

        protected void showResult(Void v) {
            if (!isAdded()) {
                // If the fragment was detached meanwhile, the host activity is finished without a
                // result.
                activity.finish();
                return;
            }

            rootView.findViewById(R.id.progress_bar_container).setAlpha(1f);
            // Any non-blank message from the server or the default error is shown, even when a
            // wallet was returned.
            if (message != null && message.trim().length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
            rootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
            finishWithWallet(wallet);
        }

        @Override
        protected Void doInBackground(String... strings) {
            return sendLinkRequest(strings);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }
    }
}
