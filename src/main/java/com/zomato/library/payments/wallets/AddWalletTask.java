/*
 * Registers a new wallet with the payments backend on a background thread. beforeAdd runs first on
 * the main thread. doInBackground posts the wallet type plus any non-empty email and phone to the
 * add_wallet endpoint, then copies status, message, auth reference id, wallet and the OTP-skip
 * flag from the parsed reply into fields. onPostExecute routes through notifyResult to
 * onWalletAdded with three of those fields; subclasses supply beforeAdd and onWalletAdded and may
 * override notifyResult.
 */
package com.zomato.library.payments.wallets;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentNetworkClient;
import com.zomato.library.payments.responses.PaymentResponseParser;

import java.io.InputStream;

import okhttp3.FormBody;

public abstract class AddWalletTask extends AsyncTask<String, Void, Void> {

    /**
     * Stays false, and authReferenceId and wallet stay null, when the request fails; onWalletAdded
     * then receives those defaults.
     */
    boolean skipOtpVerification;
    String authReferenceId;
    Context context;
    String walletType;
    /**
     * Start as empty strings, so they read "" rather than null when the reply is never parsed.
     */
    String status = "";
    String message = "";
    String email;
    String phone;
    private ZWallet wallet;


    public AddWalletTask(Context context, String wallettype, String email, String phone) {
        this.context = context;
        this.walletType = wallettype;
        this.email = email;
        this.phone = phone;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        beforeAdd();
    }

    @Override
    protected Void doInBackground(String... params) {
        String url = NetworkClient.getBaseUrl() + "payments/add_wallet.json?" + NetworkUtils.buildLanguageParams();
        url += "&service_type=" + PaymentSession.getInstance().getSource();
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("type", walletType);
            // Email and phone are optional form fields: a null or empty value is left out of the
            // body entirely.
            if (!TextUtils.isEmpty(email)) {
                formBuilder.add("email", email);
            }
            if (!TextUtils.isEmpty(phone)) {
                formBuilder.add("phone", phone);
            }

            InputStream is = NetworkUtils.openDecodedStream(PaymentNetworkClient.sendRequest(url, formBuilder.build()));
            GSONGenericAddWalletResponse addWalletResponse = PaymentResponseParser.parseAddWalletResponse(is);
            status = addWalletResponse.getStatus();
            message = addWalletResponse.getMessage();
            authReferenceId = addWalletResponse.getAuthReferenceId();
            wallet = addWalletResponse.getzWallet();
            skipOtpVerification = addWalletResponse.getSkipOtpVerification();
            // The stream is closed only on the success path. Any exception while building,
            // sending, parsing or reading fields is swallowed, and fields keep whatever values
            // were set before the throw.
            is.close();
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        notifyResult(aVoid);
    }

    protected abstract void beforeAdd();

    /**
     * The argument is always null, because doInBackground returns null; subclasses overriding this
     * can also read status and message.
     */
    protected void notifyResult(Void aVoid) {
        onWalletAdded(authReferenceId, wallet, skipOtpVerification);
    }

    protected abstract void onWalletAdded(String reference_id, ZWallet wallet, boolean skipOtpVerification);


}
