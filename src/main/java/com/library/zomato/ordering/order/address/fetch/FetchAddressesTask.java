/*
 * Background task that requests the user's saved addresses: it builds the endpoint URL with
 * language query parameters, logs the URL and reads it through RequestCache under the "UserData"
 * key.
 */
package com.library.zomato.ordering.order.address.fetch;

import android.os.AsyncTask;

import com.library.zomato.ordering.actions.RequestCache;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public class FetchAddressesTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {

            String url =
                    NetworkClient.getBaseUrl() + "order/address/get_user_addresses.json?" +
                            NetworkUtils.buildLanguageParams();

            OrderUtils.logValue("updated url", url);
            RequestCache.readThroughCache(url, "UserData", -1);
        } catch (Exception ex) {
            // Failures are only logged, and doInBackground returns null in every case.
            ZCrashLogger.logException(ex);
        }
        return null;
    }
}
