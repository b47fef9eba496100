/*
 * Builds a request with the shared common headers, sends it synchronously through the network
 * client and returns the response, or null when the call throws.
 */
package com.zomato.android.book.api;

import com.zomato.android.book.utils.BookLogger;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {

    public static Response execute(String url, FormBody postBody) {
        Response response = null;
        // The language query is appended only when the URL has no "&uuid=" parameter, and a null
        // body leaves the request as a GET.
        if (!url.contains("&uuid=")) {
            url += BookLogger.getLanguageQuery();
        }
        Request.Builder builder = NetworkClient.addCommonHeaders(new Request.Builder().url(url));
        if (postBody != null) {
            builder.post(postBody);
        }
        Request request = builder.build();

        try {
            response = NetworkClient.execute(request);
        } catch (Exception e) {
            BookLogger.log("Error fetching http url", e.toString());
            ZCrashLogger.logException(e);
        }
        return response;
    }

}
