/*
 * Gson-mapped, Serializable response for the visit history: a status string, a link URL, a flag
 * saying whether any visits exist and the list of visit entries. The flag arrives as an integer
 * and is exposed as a boolean, so the getter and setter convert between the two forms.
 */
package com.application.zomato.gold.history.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoldVisitHistoryResponse implements Serializable {

    // Sent as 1 or 0, exposed as a boolean
    @Expose
    @SerializedName(value = "are_visits_available")
    private int areVisitsAvailable;

    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "view_red_partner_url")
    private String viewRedPartnerUrl;

    @Expose
    @SerializedName(value = "visit_history")
    private List<VisitHistory> visitHistoryList;

    /**
     * Only exactly 1 counts as true; 0, any other number, or a missing key (which leaves the int
     * at 0) all read as false.
     */
    public boolean getAreVisitsAvailable() {
        return (areVisitsAvailable == 1);
    }

    /**
     * Stores the 1/0 form, so serializing the object again with Gson writes an integer, as the
     * server sends it.
     */
    public void setAreVisitsAvailable(boolean areVisitsAvailable) {
        this.areVisitsAvailable = areVisitsAvailable ? 1 : 0;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViewRedPartnerUrl() {
        return viewRedPartnerUrl;
    }

    public void setViewRedPartnerUrl(String viewRedPartnerUrl) {
        this.viewRedPartnerUrl = viewRedPartnerUrl;
    }

    /**
     * May be null when the JSON has no visit_history key, so callers should check before
     * iterating.
     */
    public List<VisitHistory> getVisitHistoryList() {
        return visitHistoryList;
    }

    public void setVisitHistoryList(List<VisitHistory> visitHistoryList) {
        this.visitHistoryList = visitHistoryList;
    }
}
