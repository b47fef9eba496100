/*
 * Posts a form to a cart-calculation endpoint on a pool thread, parses the reply into
 * NitroRedCartData and hands it to a subclass on the main thread. execute(formBody, calcType) must
 * be the entry point, because it stores the form and endpoint selector that fetchCart reads later.
 * Control runs onPreExecute to showLoading, then doInBackground to fetchCart, which fills the
 * shared result field, then onPostExecute to deliverResult and onCartCalculated. If the request or
 * parsing fails, result stays unset, so onCartCalculated receives null on a fresh task.
 */
package com.application.zomato.red.nitro.cart;

import android.os.AsyncTask;

import com.application.zomato.app.GsonParser;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.red.data.NitroRedCartData;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;

import java.io.InputStream;

import okhttp3.FormBody;

public abstract class CalculateCartTask extends AsyncTask<Void, Void, Void> {

    private FormBody.Builder formBody;
    protected NitroRedCartData result;
    private int calcType;

    @Override
    protected Void doInBackground(Void... params) {
        return fetchCart(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    public void execute(FormBody.Builder formBody, int calcType) {
        this.formBody = formBody;
        this.calcType = calcType;
        try {
            // Any exception thrown while starting the task is printed and swallowed, for example
            // AsyncTask refusing a second execute on the same instance. In that case neither
            // showLoading nor onCartCalculated runs.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getCalculateUrl() {
        // A calcType of 0 selects the red endpoint and any other value selects the zevents one;
        // calcType 1, for example, gives "zevents/calculate_cart?". The trailing "?" lets the
        // language parameters follow directly, before "&app_type=".
        String type = calcType == 0 ? "red/calculate_cart?" : "zevents/calculate_cart?";
        String url = NetworkClient.getBaseUrl() + type + NetworkUtils.buildLanguageParams();
        url += "&app_type="+
                PaymentSession.getInstance().getSource();
        return url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    protected Void fetchCart(Void... params) {
        String url = getCalculateUrl();
        InputStream inputStream = null;
        try {
            // The stream is closed in finally whether parsing succeeds or throws. A failure
            // anywhere in this block leaves result untouched.
            inputStream = NetworkUtils.openDecodedStream(PostWrapper.execute(url, formBody.build()));
            result = GsonParser.parseRedCartData(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return null;
    }

    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        onCartCalculated(result);
    }

    public abstract void showLoading();

    public abstract void onCartCalculated(NitroRedCartData result);
}
