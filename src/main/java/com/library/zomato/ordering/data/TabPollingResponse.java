/*
 * Holds the result of a tab poll: tabs wrapped in containers from the JSON key tabs, a flag
 * telling whether to poll again, a polling frequency, and a separate unannotated tab list.
 * getOrderingTabList and setOrderingTabList convert between the wrapped list and plain ZTab lists.
 * Container unwraps the response key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TabPollingResponse implements Serializable {

    /**
     * Has no Gson annotations. It is read and written only through getTabList and setTabList,
     * independently of orderingTabs.
     */
    private ArrayList<ZTab> cashlessTabs = new ArrayList<>();

    @Expose
    @SerializedName("tabs")
    private ArrayList<ZTab.Container> orderingTabs = new ArrayList<>();

    @Expose
    @SerializedName("continue_polling")
    private int continuePolling = 0;

    /**
     * Defaults to 20 when the key is absent. It is stored as given, without range checks.
     */
    @Expose
    @SerializedName("polling_frequency")
    private int pollingFrequency = 20;

    public ArrayList<ZTab> getTabList() {
        return cashlessTabs;
    }

    public void setTabList(ArrayList<ZTab> ztabList) {
        this.cashlessTabs = ztabList;
    }

    /**
     * Builds a new list on every call, so changes to the result never reach orderingTabs.
     */
    public ArrayList<ZTab> getOrderingTabList() {
        ArrayList<ZTab> ztabList = new ArrayList<>();

        for(ZTab.Container ztabContainer : orderingTabs)
            ztabList.add(ztabContainer.getZtab());

        return ztabList;
    }

    /**
     * Replaces orderingTabs with fresh containers, one per tab in the same order, and drops
     * whatever the previous list held.
     */
    public void setOrderingTabList(ArrayList<ZTab> ztabList) {
        orderingTabs = new ArrayList<>();

        for(ZTab ztab : ztabList) {
            ZTab.Container tabContainer = new ZTab.Container();
            tabContainer.setZtab(ztab);
            orderingTabs.add(tabContainer);
        }
    }


    /**
     * Only 1 reads as true. The default 0, or any other number, reads as false.
     */
    public boolean isContinuePolling() {
        return continuePolling == 1;
    }

    public void setContinuePolling(boolean continuePolling) {
        if(continuePolling)
            this.continuePolling = 1;
        else
            this.continuePolling = 0;
    }

    public int getPollingFrequency() {
        return pollingFrequency;
    }

    public void setPollingFrequency(int pollingFrequency) {
        this.pollingFrequency = pollingFrequency;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        TabPollingResponse pollingResponse;

        public Container() {
            pollingResponse = new TabPollingResponse();
        }

        public TabPollingResponse getPollingResponse() {
            return pollingResponse;
        }
    }
}
