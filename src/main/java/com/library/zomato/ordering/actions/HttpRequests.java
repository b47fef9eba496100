/*
 * Sends POST requests through the shared NetworkClient. The URL gets language query parameters,
 * and the request gets the client's common headers plus any caller headers before it is executed.
 * The OkHttp Response goes back to the caller.
 */
package com.library.zomato.ordering.actions;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequests {

    public static String reviewRestaurantLabel = "Review Restaurant";
    public static String favRestaurantLabel  = "Fav Restaurant";
    public static String markPreferredItemTagsName = "mark_user_preferred_item_tags";

    /**
     * Passes null headers, so only the common headers from NetworkClient are sent.
     */
    public static Response post(String baseUrl, RequestBody postBody) throws Exception {
        return post(baseUrl, postBody,null);
    }

    public static Response post(String baseUrl, RequestBody postBody, Map<String, String> headers) throws Exception {
        if(!baseUrl.contains("?"))
            baseUrl += "?"+NetworkUtils.buildLanguageParams();

        baseUrl += NetworkUtils.buildLanguageParams();

        Request.Builder builder = new Request.Builder().url(baseUrl);

        NetworkClient.addCommonHeaders(builder);

        // A null or empty map adds nothing. OkHttp's addHeader appends, so a caller header with
        // the same name as a common header is sent alongside it rather than replacing it.
        if(headers != null && headers.size() >0)
            for (String key : headers.keySet()) {
                builder.addHeader(key,headers.get(key));
            }

        // With a null body post() is never called, so the builder keeps OkHttp's default GET
        // method.
        if( postBody != null)
            builder.post(postBody);

        return NetworkClient.execute(builder.build());
    }



}
