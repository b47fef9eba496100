/*
 * Fetches a payment resource over HTTP and turns its body into a model chosen by a string tag.
 * fetchParsed chains the two steps: openStream hands back the decoded body only for HTTP 200, and
 * parseResponse sends that stream to the matching PaymentResponseParser method. Errors are
 * printed, not thrown. The caller then gets null, or an empty default object for two of the tags.
 */
package com.zomato.library.payments.network;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.responses.PaymentResponseParser;
import com.zomato.library.payments.wallets.ZWalletWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public class PaymentResponseDispatcher {

    /**
     * Tags are compared case-insensitively, so "banks_list" and "BANKS_LIST" take the same branch.
     * A null stream returns null before tag is read, but a non-null stream needs a non-null tag.
     */
    public static Object parseResponse(InputStream is, String tag) {
        if (is != null) {
            if (tag.equalsIgnoreCase("zwallets")) {
                try {
                    ZWalletWrapper walletObject = PaymentResponseParser.parseWallets(is);
                    // Returns only the wallet list, and null if parsing throws, unlike
                    // ZWALLET_INFO, which returns the whole wrapper.
                    return walletObject.getWallets();
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            }
            if (tag.equalsIgnoreCase("GET_PAYMENT_METHODS")) {
                try {
                    return PaymentResponseParser.parsePaymentMethods(is);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            }

            if (tag.equalsIgnoreCase("ZWALLET_INFO")) {
                // Created before parsing so that a parse exception still yields an empty wrapper
                // instead of null.
                ZWalletWrapper walletObject = new ZWalletWrapper();
                try {
                    walletObject = PaymentResponseParser.parseWallets(is);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return walletObject;
            }

            if (tag.equalsIgnoreCase("REFERRAL")) {
                try {
                    return PaymentResponseParser.parseReferral(is);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            if (tag.equalsIgnoreCase("BANKS_LIST")) {
                // As with ZWALLET_INFO, a parse failure yields this empty list rather than null.
                ArrayList<ZBank> banks = new ArrayList<>();
                try {
                    banks = PaymentResponseParser.parseBanks(is);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return banks;
            }

            // No parser for this tag: release the stream
            try {
                is.close();
            } catch (Exception e2) {
            }

        }
        return null;
    }

    public static InputStream openStream(String urlStr) {
        try {
            Request.Builder r = NetworkClient.addCommonHeaders(new Request.Builder().url(urlStr));
            long startTime = System.currentTimeMillis();
            Response response = NetworkClient.execute(r.build());
            // Any other status closes the response and yields null, and so does any exception
            // thrown while running the request.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                return NetworkUtils.openDecodedStream(response);
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * type is never read. The result depends only on tag and on whether openStream produced a
     * stream, and a null stream leads straight to null.
     */
    public static Object fetchParsed(String urlStr, String tag, int type) {
        InputStream is = null;

        is = openStream(urlStr);

        return parseResponse(is, tag);
    }

}
