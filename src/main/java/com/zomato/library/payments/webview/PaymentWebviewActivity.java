/*
 * Hosts the payment web view fragment and turns what it reports into an activity result. onCreate
 * reads checkout, response and tracking values from the intent extras and records them in a
 * UrlFlowData. It then adds a PaymentWebview with this activity as listener and the same extras as
 * arguments. Every started page URL is appended to that flow data, and showFinish hands it to
 * UrlFlowLogger. The activity finishes with 999 on a success status and 997 on any other status in
 * a response URL. It finishes with 998 after the user confirms cancelling through the back button
 * or toolbar back.
 */
package com.zomato.library.payments.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.analytics.PaymentAnalytics;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentNetworkClient;
import com.zomato.library.payments.urlflow.UrlFlowData;
import com.zomato.library.payments.urlflow.UrlFlowLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Response;

public class PaymentWebviewActivity extends ZToolBarActivity implements PaymentListener {

    UrlFlowData webState = new UrlFlowData();
    String checkoutUrl = "";
    String responseUrl = "";
    String trackId = "";
    String orderId = "";
    String amount = "";
    String source = "";
    /**
     * Becomes true on the first response URL carrying a non-blank status and never goes back to
     * false. shouldHandleUrl returns it.
     */
    boolean statusReceived = false;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_layout);
        activity = this;
        Bundle bundle = getIntent().getExtras();
        setToolbarTitleWithBack("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentAnalytics.trackCustomEventWithParam("O2PaymentMethodWebViewBackTapped", amount);

                onBackPressed();
            }
        });
        webState = new UrlFlowData();
        // Without extras no fragment is added and nothing is loaded.
        if (bundle != null) {
            checkoutUrl = bundle.getString("checkout_url", "");
            responseUrl = bundle.getString("response_url", "");
            trackId = bundle.getString("track_id", "");
            orderId = bundle.getString("order_id", "");
            amount = bundle.getString("amount", "");
            source = bundle.getString("source", "");
            webState.setTransactionId(checkoutUrl);
            webState.setResponseUrl(responseUrl);
            webState.setCheckoutUrl(trackId);

            PaymentWebview fragment = new PaymentWebview();
            fragment.setListener(new WeakReference<>((PaymentListener) this));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment, "PaymentWebview").commit();
        }
    }

    /**
     * Decides what to do with a response URL from its status, message and desc query parameters.
     * With ?status=success, it sets statusReceived, logs the flow, broadcasts, finishes with 999
     * and returns true. With ?status=&message=x the status is empty, so it finishes with 997
     * carrying message x and an empty desc, and returns whatever statusReceived already held. With
     * no status parameter, only the flow is logged.
     */
    @Override
    public boolean shouldHandleUrl(String url) {
        Uri uri = null;
        String message = "";
        String status = "";
        String desc = "";

        uri = Uri.parse(url);
        boolean shouldOverride = false;

        if (uri.getQueryParameter("status") != null && uri.getQueryParameter("status").trim().length() > 0) {
            status = uri.getQueryParameter("status");
            shouldOverride = true;

            statusReceived = true;
        } else if (uri.getQueryParameter("status") != null) {
            shouldOverride = true;
        }

        if (uri.getQueryParameter("message") != null) {
            message = uri.getQueryParameter("message");
        }

        if (uri.getQueryParameter("desc") != null) {
            desc = URLDecoder.decode(uri.getQueryParameter("desc"));
        }

        // The URL flow is logged for every response URL, whatever its status.
        showFinish();

        if (status != null && status.equalsIgnoreCase("success")) {
            finishSuccess();
        } else if (shouldOverride) {
            try {
                Intent result = new Intent();
                result.putExtra("message", message);
                result.putExtra("desc", desc);
                setResult(997, result);
                finish();
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }

        return statusReceived;
    }

    @Override
    public void onPageStarted(String url) {
        PaymentAnalytics.trackPaymentMethodWebViewLoaded(amount, source);
        webState.addUrl(url);
    }

    @Override
    public void showFinish() {
        // A new logger is started with the shared webState on each call, so the flow can be logged
        // more than once, for example on a response URL and again on cancel.
        UrlFlowLogger urlFlowLogger = new UrlFlowLogger();
        urlFlowLogger.start(webState, activity);
    }

    /**
     * Posts the track id to the cancel_transaction endpoint off the main thread. The activity does
     * not wait for it before finishing.
     */
    private class CancelTransactionTask extends AsyncTask<Void, Void, Boolean> {
        Response response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return sendCancelRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean cancelled) {
            handleResponse(cancelled);
        }

        protected Boolean sendCancelRequest(Void... params) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("track_id", trackId);

            String url = "";

            try {
                // Builds the URL from the shared base URL, the cancel path and the language
                // parameters. Any failure is logged and leaves response null.
                url = NetworkClient.getBaseUrl() + "payments/cancel_transaction.json?" + NetworkUtils.buildLanguageParams();
                response = PaymentNetworkClient.sendRequest(url, formBuilder.build());
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
            return false;
        }

        /**
         * Closes the response body whatever status came back. Exceptions are logged rather than
         * thrown.
         */
        protected void handleResponse(Boolean cancelled) {
            try {
                if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        response.body().close();
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                } else {
                    try {
                        response.body().close();
                    } catch (Exception e) {
                        ZCrashLogger.logException(e);
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }

        }
    }

    public void cancelTransaction() {
        // Runs on the shared thread pool executor rather than the serial default.
        new CancelTransactionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void finishCancelled() {
        setResult(998);
        finish();
    }

    @Override
    public void onLoadFailed() {
        try {
            PaymentAnalytics.trackCustomEventWithParam("O2PaymentMethodWebViewLoadFailure", amount);

            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.err_occurred), Toast.LENGTH_SHORT).show();
            getSupportFragmentManager().popBackStack();
        } catch (Throwable e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    public void onLoadSuccess() {
        PaymentAnalytics.trackCustomEventWithParam("O2PaymentMethodWebViewLoadSuccess", amount);
    }

    public void finishSuccess() {
        // Tells local receivers that the wallet changed, using the session's context, before
        // finishing with the success code.
        Intent intent = new Intent("WALLET_MODIFIED_BROADCAST");
        LocalBroadcastManager.getInstance(PaymentSession.getInstance().getContext()).sendBroadcast(intent);
        setResult(999);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!cancelConfirmed) {
            confirmCancel();
        } else {
            finishCancelled();
            super.onBackPressed();
        }
    }

    private boolean cancelConfirmed = false;

    private void confirmCancel() {

        WeakReference<CustomDialog.DialogListener> listener = new WeakReference<CustomDialog.DialogListener>(new CustomDialog.DialogListener() {
            @Override
            public void onPositive(CustomDialog d) {
                cancelConfirmed = true;
                // The server is asked to cancel only when a non-blank track id exists. Otherwise
                // the activity just closes with the cancel result.
                if (trackId != null && trackId.trim().length() > 0) {
                    cancelTransaction();
                    showFinish();
                }

                d.dismiss();
                onBackPressed();
            }

            @Override
            public void onNegative(CustomDialog d) {
                d.dismiss();
            }
        });

        // The dialog is not cancelable, so the user must pick yes or no.
        if (listener.get() != null) {
            new CustomDialog.Builder(activity).setMessage(getResources().getString(R.string.payment_cancel_transaction))
                    .setPositiveTextRes(R.string.yes)
                    .setNegativeTextRes(R.string.no)
                    .setListener(listener.get()).show().setCancelable(false);
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the activity pauses.
        ViewUtils.hideSoftKeyboard(activity);
        super.onPause();
    }
}
