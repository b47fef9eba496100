/*
 * Holds one response's worth of order tabs as Gson reads it: Response is the outer envelope keyed
 * "response", and inside it the "tabs" and "unrated_orders" arrays arrive as lists of
 * ZTab.Container. The plain ZTab lists orderingTabs and unratedTabs are kept separately and are
 * not built from the container lists by this class. The "has_more" int is exposed as a boolean
 * through isHasMore.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.mqtt.SubscriptionRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class ZTabsCollection implements Serializable{

    /**
     * Outer envelope for the JSON key "response". Its field has no default, so getTabsCollection
     * returns null when that key is missing.
     */
    public static class Response implements Serializable{
        @Expose
        @SerializedName("response")
        private ZTabsCollection tabsCollection;

        public ZTabsCollection getTabsCollection() {
            return tabsCollection;
        }

        public void setTabsCollection(ZTabsCollection tabsCollection) {
            this.tabsCollection = tabsCollection;
        }
    }

    @Expose
    @SerializedName("subscriber_channel")
    private SubscriptionRequest subscriberChannel;

    /**
     * Have no serialized names and start as empty lists; they change only through their setters.
     */
    ArrayList<ZTab> orderingTabs = new ArrayList<>();
    ArrayList<ZTab> unratedTabs = new ArrayList<>();

    @Expose
    @SerializedName("tabs")
    ArrayList<ZTab.Container> orderingTabContainers = new ArrayList<>();

    @Expose
    @SerializedName("unrated_orders")
    ArrayList<ZTab.Container> unratedTabContainers = new ArrayList<>();

    @Expose
    @SerializedName("has_more")
    private int hasMore = 0;

    @Expose
    @SerializedName("status")
    String status = "";

    /**
     * Has no annotation or JSON key and starts as "".
     */
    private String zwallet_display_balance = "";

    public ArrayList<ZTab.Container> getOrderingTabContainers() {
        return orderingTabContainers;
    }

    public void setOrderingTabContainers(ArrayList<ZTab.Container> orderingTabContainers) {
        this.orderingTabContainers = orderingTabContainers;
    }

    public ArrayList<ZTab.Container> getUnratedTabContainers() {
        return unratedTabContainers;
    }

    public void setUnratedTabContainers(ArrayList<ZTab.Container> unratedTabContainers) {
        this.unratedTabContainers = unratedTabContainers;
    }

    public ArrayList<ZTab> getOrderingTabs() {
        return orderingTabs;
    }

    public void setOrderingTabs(ArrayList<ZTab> orderingTabs) {
        this.orderingTabs = orderingTabs;
    }

    public ArrayList<ZTab> getUnratedTabs() {
        return unratedTabs;
    }

    public void setUnratedTabs(ArrayList<ZTab> unratedTabs) {
        this.unratedTabs = unratedTabs;
    }

    public boolean isHasMore() {
        // Only the value 1 means more tabs are available; any other int, including the default 0,
        // gives false.
        return hasMore == 1;
    }

    public void setHasMore(boolean hasMore) {
        if(hasMore)
            this.hasMore = 1;
        else
            this.hasMore = 0;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZWalletDisplayBalance() {
        return zwallet_display_balance;
    }

    public void setZWalletDisplayBalance(String zwallet_display_balance) {
        this.zwallet_display_balance = zwallet_display_balance;
    }

    public SubscriptionRequest getSubscriberChannel() {
        // Returns null when the response has no "subscriber_channel" key.
        return subscriberChannel;
    }
}
