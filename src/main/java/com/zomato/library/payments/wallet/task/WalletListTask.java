/*
 * Fetches the wallets available in a city, optionally limited to given wallet ids, and reports
 * them to a subclass. start stores the parameters and queues the task, logging instead of throwing
 * if the executor rejects it. showLoading runs before the background fetchWallets. handleResult
 * then calls hideLoading before choosing onWalletsLoaded or onNoWallets. The wallets field is
 * written on the worker thread and read on the main thread once the background step completes.
 */
package com.zomato.library.payments.wallet.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentResponseDispatcher;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

abstract public class WalletListTask extends AsyncTask<Void, Void, Boolean> {

    private int cityId;
    private String walletIds;
    private ArrayList<ZWallet> wallets;

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchWallets(params);
    }

    @Override
    protected void onPostExecute(Boolean status) {
        handleResult(status);
    }

    public void start(int cityId, String walletIds) {
        this.cityId = cityId;
        this.walletIds = walletIds;
        // A rejected submission is only logged, and then neither hideLoading nor any result
        // callback follows.
        try {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();

    }

    protected Boolean fetchWallets(Void... params) {
        String url = NetworkClient.getBaseUrl() + "payments/get_all_wallets.json?city_id=" + cityId;
        // Null or empty walletIds leaves out the filter, and a non-empty value is appended as
        // given. Example: cityId 3 and "5,7" give get_all_wallets.json?city_id=3&wallet_ids=5,7,
        // followed by service_type and the language parameters.
        if (!TextUtils.isEmpty(walletIds)) {
            url = url + "&wallet_ids=" + walletIds;
        }
        url = url + "&service_type=" + PaymentSession.getInstance().getSource();
        url = url + NetworkUtils.buildLanguageParams();
        // The parsed result is cast to a wallet list without checking its element type; a null or
        // empty list counts as no wallets.
        wallets = (ArrayList<ZWallet>) PaymentResponseDispatcher.fetchParsed(url, "zwallets", -1);
        if (wallets == null || wallets.size() <= 0) return false;
        return true;
    }

    /**
     * Hides loading first, on the main thread, so it happens on both the loaded and the empty
     * path.
     */
    protected void handleResult(Boolean status) {
        hideLoading();
        if (status) {
            onWalletsLoaded(wallets);
        } else {
            onNoWallets();
        }
    }

    abstract protected void showLoading();

    abstract protected void onWalletsLoaded(ArrayList<ZWallet> wallets);

    abstract protected void hideLoading();

    abstract protected void onNoWallets();
}
