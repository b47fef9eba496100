/*
 * Fetches a referral on a background thread and reports the outcome through three abstract hooks
 * that a subclass supplies. startFetch runs the task on AsyncTask's shared thread pool.
 * showLoading runs first on the UI thread, loadReferral builds the URL and parses the response
 * into the referral field in the background, and handleResult then calls onReferralLoaded or
 * onLoadFailed on the UI thread.
 */
package com.zomato.library.payments.referral;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.network.PaymentResponseDispatcher;

public abstract class ReferralFetchTask extends AsyncTask<Void, Void, Boolean> {
    private int cityId;
    Referral referral;
    private String shareType;

    protected abstract void onLoadFailed();

    protected abstract void onReferralLoaded(Referral referral);

    protected abstract void showLoading();

    /**
     * An empty share type selects the plain referral URL; cityId stays 0 and is not sent.
     */
    public ReferralFetchTask() {
        this.shareType = "";
    }

    public ReferralFetchTask(String shareType, int cityId) {
        this.shareType = shareType;
        this.cityId = cityId;
    }

    /**
     * As with any AsyncTask, one instance can run only once, so each fetch needs a new task
     * object.
     */
    public void startFetch() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadReferral(params);
    }

    /**
     * Example: shareType "gold" and cityId 5 give base +
     * "referralcode.json?share_type=gold&city_id=5" followed by the language params; any other
     * share type omits both parameters.
     */
    protected Boolean loadReferral(Void... params) {
        // GOLD referrals are requested with share type and city
        String url = (TextUtils.isEmpty(this.shareType) || !this.shareType.equalsIgnoreCase("GOLD")) ? NetworkClient.getBaseUrl() + "referralcode.json?" + NetworkUtils.buildLanguageParams() : NetworkClient.getBaseUrl() + "referralcode.json?share_type=" + this.shareType + "&city_id=" + this.cityId + NetworkUtils.buildLanguageParams();
        try {
            // Any exception becomes false, and a null parsed result also yields false, so
            // onReferralLoaded never receives null.
            this.referral = (Referral) PaymentResponseDispatcher.fetchParsed(url, "REFERRAL", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return this.referral != null;
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        handleResult(bool);
    }

    /**
     * The flag comes from loadReferral, which returns only true or false, so unboxing it here does
     * not meet null.
     */
    protected void handleResult(Boolean bool) {
        super.onPostExecute(bool);
        if (bool) {
            onReferralLoaded(this.referral);
        } else {
            onLoadFailed();
        }
    }
}
