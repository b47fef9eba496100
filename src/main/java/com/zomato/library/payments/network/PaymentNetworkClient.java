/*
 * Builds and runs one OkHttp request through the shared NetworkClient, with language parameters
 * added to the URL and the common headers attached.
 */
package com.zomato.library.payments.network;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PaymentNetworkClient {
    public static Response sendRequest(String urlString, RequestBody body) throws Exception {
        Request.Builder r = new Request.Builder().url(urlString + NetworkUtils.buildLanguageParams());
        NetworkClient.addCommonHeaders(r);
        // With no body the builder keeps OkHttp's default method, so a null body sends a GET
        // instead of a POST.
        if(body != null)
            r.post(body);
        return NetworkClient.execute(r.build());
    }
}
