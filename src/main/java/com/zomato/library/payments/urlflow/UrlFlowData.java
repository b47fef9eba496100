/*
 * Mutable holder for one URL-flow record: a checkout URL, a transaction id, a response URL, and an
 * ordered list of URLs collected one at a time through addUrl. UrlFlowLogger reads it to build a
 * form post.
 */
package com.zomato.library.payments.urlflow;

import java.util.ArrayList;

public class UrlFlowData {
    String checkoutUrl;
    String transactionId;
    String responseUrl;
    /**
     * Stays null until the first addUrl call.
     */
    ArrayList<String> urlsList;

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    /**
     * Returns the live list rather than a copy, or null if addUrl was never called.
     */
    public ArrayList<String> getUrlsList() {
        return urlsList;
    }

    /**
     * Creates the list on first use, then appends. Duplicates and nulls are kept as given, in call
     * order.
     */
    public void addUrl(String url){
        if(urlsList == null) {
            urlsList = new ArrayList<>();
        }
        urlsList.add(url);
    }
}
