/*
 * Gson model for the order history reply, whose response field holds the ZTabsCollection of orders
 * that the presenter reads.
 */
package com.library.zomato.ordering.order.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.ZTabsCollection;

public class OrderHistoryResponse {
    @SerializedName("response")
    @Expose
    private ZTabsCollection response;

    public ZTabsCollection getResponse() {
        return response;
    }

}
