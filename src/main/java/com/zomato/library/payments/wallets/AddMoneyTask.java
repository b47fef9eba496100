/*
 * Runs a wallet recharge request off the main thread. onPreExecute calls the subclass hook
 * beforeRecharge, and doInBackground delegates to addMoney. addMoney posts the wallet id, wallet
 * type and amount as a form to the add_money endpoint and parses the reply into the shared
 * response field. onPostExecute then hands that field to onRechargeResult, so the field, not the
 * background return value, carries the result to the callback.
 */
package com.zomato.library.payments.wallets;

import android.content.Context;
import android.os.AsyncTask;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentNetworkClient;
import com.zomato.library.payments.responses.PaymentResponseParser;

import java.io.InputStream;

import okhttp3.FormBody;

public abstract class AddMoneyTask extends AsyncTask<String, Void, Object> {

    private Context context;
    private int walletId;
    private String walletType;
    private double amount;
    /**
     * Written on the background thread by addMoney and read on the main thread in onPostExecute;
     * stays null when sending or parsing throws before the assignment.
     */
    protected WalletRechargeResponse response;

    public AddMoneyTask(Context context, int wallet_id, String walletType, double amount) {
        this.context = context;
        this.walletId = wallet_id;
        this.walletType = walletType;
        this.amount = amount;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        beforeRecharge();
    }


    @Override
    protected Object doInBackground(String... params) {
        return addMoney(params);
    }

    /**
     * params is not read; every request value comes from the constructor fields.
     */
    protected Object addMoney(String... params) {
        InputStream is;
        try {
            // Language parameters and the PaymentSession source go in the query string, while the
            // recharge details travel in the POST body.
            String url = NetworkClient.getBaseUrl() + "payments/add_money.json?" + NetworkUtils.buildLanguageParams();
            url += "&service_type=" + PaymentSession.getInstance().getSource();
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("wallet_id", String.valueOf(walletId));
            formBuilder.add("wallet_type", walletType);
            // Sent through String.valueOf, so 100 becomes "100.0" and 99.5 becomes "99.5".
            formBuilder.add("amount", String.valueOf(amount));
            is = NetworkUtils.openDecodedStream(PaymentNetworkClient.sendRequest(url, formBuilder.build()));
            this.response = PaymentResponseParser.parseRechargeResponse(is);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the close step is skipped and whatever response holds is returned,
            // null if nothing was parsed.
            return response;
        }
        try {
            is.close();
        } catch (Exception e) {

        }
        return response;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Passes the field rather than o; after a normal run both refer to the same object
        // returned by addMoney.
        onRechargeResult(response);
    }

    abstract void beforeRecharge();

    abstract void onRechargeResult(WalletRechargeResponse walletRechargeResponse);
}
