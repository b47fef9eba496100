/*
 * Loads the wallet, or one page of its history, for a city and hands the result to a subclass.
 * start stores the city and page and runs the task on the thread pool. showLoading runs on the
 * main thread first. fetchWallet then builds the URL and parses the response into walletWrapper in
 * the background, and onPostExecute routes through handleResult to onWalletLoaded or
 * onWalletFailed. walletWrapper is written on the worker thread and read on the main thread;
 * AsyncTask runs these phases in order.
 */
package com.zomato.library.payments.wallet.task;

import android.os.AsyncTask;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentResponseDispatcher;
import com.zomato.library.payments.wallets.ZWalletWrapper;

public abstract class WalletInfoTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Starts as an empty wrapper and is replaced by the parsed response, which may be null.
     * Subclasses receive it only when fetchWallet returned true.
     */
    protected ZWalletWrapper walletWrapper = new ZWalletWrapper();
    private int cityId;
    private int page;

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchWallet(params);
    }

    @Override
    protected void onPostExecute(Boolean status) {
        handleResult(status);
    }

    /**
     * A page of 0 or below fetches the wallet itself; a positive page fetches that history page.
     * Example: cityId 4 and page 2 give get_zomato_wallet.json?city_id=4&type=history&page=2,
     * followed by service_type and the language parameters.
     */
    public void start(int cityId, int page) {
        this.cityId = cityId;
        this.page = page;
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    protected Boolean fetchWallet(Void... params) {
        String url = NetworkClient.getBaseUrl() + "payments/get_zomato_wallet.json?city_id=" + cityId;
        // a positive page requests the wallet history
        if(page > 0) {
            url += "&type=history&page=" + Integer.toString(page);
        }
        url = url + "&service_type=" + PaymentSession.getInstance().getSource();
        url = url + NetworkUtils.buildLanguageParams();
        try {
            // Any exception here, including a ClassCastException if the parsed result is not a
            // ZWalletWrapper, makes the fetch count as failed.
            walletWrapper = (ZWalletWrapper) PaymentResponseDispatcher.fetchParsed(url, "ZWALLET_INFO", -1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Success needs a non-null wrapper with a non-empty wallet list whose first entry is
        // non-null; later entries are not checked.
        if (walletWrapper == null || walletWrapper.getWallets().isEmpty()
                || walletWrapper.getWallets().get(0) == null) return false;
        return true;
    }

    /**
     * Runs on the main thread. There is no hideLoading hook here, so subclasses must clear their
     * loading state inside onWalletLoaded or onWalletFailed.
     */
    protected void handleResult(Boolean status) {
        super.onPostExecute(status);
        if (status) {
            onWalletLoaded(walletWrapper);
        } else {
            onWalletFailed();
        }
    }

    protected abstract void showLoading();

    protected abstract void onWalletLoaded(ZWalletWrapper walletWrapper);

    protected abstract void onWalletFailed();
}
