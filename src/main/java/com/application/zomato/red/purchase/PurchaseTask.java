/*
 * Runs a purchase in the background and hands the parsed PurchaseOrder to the subclass. A subclass
 * supplies the three hooks and calls start with a prepared form and a purchase type.
 * onPurchaseStarted runs on the UI thread before the request. doPurchase then posts the form and
 * parses the reply off the main thread. deliverResult calls onPurchaseSucceeded or
 * onPurchaseFailed back on the UI thread.
 */
package com.application.zomato.red.purchase;

import android.os.AsyncTask;
import android.os.Bundle;

import com.application.zomato.app.GsonParser;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.red.data.PurchaseOrder;
import com.crashlytics.android.Crashlytics;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;

import java.io.InputStream;

import okhttp3.FormBody;

/**
 * Posts a purchase form to the red or events purchase endpoint
 */
public abstract class PurchaseTask extends AsyncTask<Bundle, Void, Boolean> {

    private PurchaseOrder order;
    private FormBody.Builder formBuilder;
    private int purchaseType;

    @Override
    protected Boolean doInBackground(Bundle... params) {
        return doPurchase(params);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        deliverResult(success);
    }

    public abstract void onPurchaseStarted();

    public abstract void onPurchaseSucceeded(PurchaseOrder order);

    public abstract void onPurchaseFailed();

    /**
     * An AsyncTask can execute only once, so each instance supports a single start call; the form
     * and type are stored first because doPurchase reads them.
     */
    public void start(FormBody.Builder formBuilder, int purchaseType) {
        this.formBuilder = formBuilder;
        this.purchaseType = purchaseType;
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public String buildUrl() {
        String suffix;
        String url;
        // Type 0 selects red/purchase.json, and any other value, such as 1 or -1, selects
        // zevents/purchase.json.
        if (purchaseType == 0) {
            suffix = "red/purchase.json?";
        } else {
            suffix = "zevents/purchase.json?";
        }
        url = NetworkClient.getBaseUrl() + suffix + NetworkUtils.buildLanguageParams();
        url += "&app_type=" + PaymentSession.getInstance().getSource();
        return url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onPurchaseStarted();
    }

    protected Boolean doPurchase(Bundle... params) {
        InputStream inputStream = null;
        try {
            inputStream = NetworkUtils.openDecodedStream(PostWrapper.execute(buildUrl(), formBuilder.build()));
            order = GsonParser.parsePurchaseOrder(inputStream);
            // Success only requires a parsed order with a non-blank status; the status value
            // itself is not checked here, so the subclass sees whatever status the server sent.
            return order != null && !Strings.isBlank(order.getStatus());
        } catch (Exception e) {
            Crashlytics.logException(e);
        } finally {
            // The stream is closed whether parsing succeeded or not, and errors from close are
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignore) {
                }
            }
        }
        return false;
    }

    protected void deliverResult(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            onPurchaseSucceeded(order);
        } else {
            // On failure the order is not passed, since it may be null or have a blank status.
            onPurchaseFailed();
        }
    }
}
