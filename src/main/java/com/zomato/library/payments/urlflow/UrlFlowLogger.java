/*
 * Posts one UrlFlowData record to the payments URL-flow logging endpoint on a background thread.
 * start stores the record and runs the task on AsyncTask's shared thread pool, where
 * doInBackground calls sendLog. sendLog builds the URL with language and service-type parameters,
 * fills a form from the record's non-null fields plus a bracketed list of its URLs, sends it
 * through PaymentNetworkClient, and closes the response body. Failures go to ZCrashLogger and
 * never reach the caller.
 */
package com.zomato.library.payments.urlflow;

import android.content.Context;
import android.os.AsyncTask;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.common.PaymentSession;
import com.zomato.library.payments.network.PaymentNetworkClient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;

public class UrlFlowLogger extends AsyncTask<Void, Void, Void> {

    /**
     * Set by start before execution; after that it is read only on the worker thread.
     */
    private UrlFlowData urlFlowData;
    private Context context;

    @Override
    protected Void doInBackground(Void... params) {
        return sendLog(params);
    }

    /**
     * A null record means nothing is scheduled. As with any AsyncTask, an instance runs only once,
     * so a second successful start on the same object throws IllegalStateException.
     */
    public void start(UrlFlowData urlFlowData, Context context) {
        if (urlFlowData != null) {
            this.urlFlowData = urlFlowData;
            this.context = context;
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    protected Void sendLog(Void... params) {
        try {
            if (urlFlowData != null) {
                // service_type is appended after the language parameters, using the source that
                // the PaymentSession singleton holds at send time.
                String url = NetworkClient.getBaseUrl()  + "payments/url_flow_logging" + "?" + NetworkUtils.buildLanguageParams();
                url = url + "&service_type=" + PaymentSession.getInstance().getSource();

                FormBody.Builder builder = new FormBody.Builder();

                // Null fields are left out of the form instead of being sent empty.
                if (urlFlowData.getTransactionId() != null) {
                    builder.add("checkout_url", urlFlowData.getTransactionId());
                }
                if (urlFlowData.getCheckoutUrl() != null) {
                    builder.add("transaction_id", urlFlowData.getCheckoutUrl());
                }

                if(urlFlowData.getResponseUrl() != null) {
                    builder.add("response_url", urlFlowData.getResponseUrl());
                }

                // encodeUrls first turns the list into a bracketed, quoted string, which is then
                // percent-encoded as UTF-8. A missing list still sends an encoded "[]".
                builder.add("urls_list", URLEncoder.encode(encodeUrls(urlFlowData.getUrlsList()), StandardCharsets.UTF_8.name()));

                FormBody formBody = builder.build();
                Response response = PaymentNetworkClient.sendRequest(url, formBody);
                // Closing the body releases the connection; a failure while closing is only
                // printed.
                if (response != null) {
                    try {
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from building or sending lands here and is logged, so the task still
            // finishes normally and returns null.
            ZCrashLogger.logException(e);
        }
        return null;
    }

    // Builds a JSON array string of the given urls
    private String encodeUrls(ArrayList<String> urls) throws JSONException {
        String urlListJson = "[";
        if (urls != null) {
            if (urls.size() > 0) {
                for (int i=0; i< urls.size(); i++) {
                    urlListJson += "\"" + urls.get(i) + "\"";
                    // A comma follows every entry except the last.
                    if (i != urls.size() - 1) {
                        urlListJson += ",";
                    }
                }
            }
        }
        urlListJson += "]";
        return urlListJson;
    }
}
