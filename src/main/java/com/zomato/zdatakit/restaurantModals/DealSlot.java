/*
 * Models one bookable time slot returned by the server, with Gson mapping its JSON keys to fields.
 * The slot state arrives as a free-form string, which five helper methods compare, ignoring case,
 * against fixed values. Deal keys arrive as a list of small wrapper objects; getDealKeys flattens
 * them to plain strings and setDealKeys wraps strings back. Container holds a single slot under
 * the "dealslot" key.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DealSlot implements Serializable {
    /**
     * Has no fields, so a parsed req_params object keeps none of its contents.
     */
    public class ReqParams implements Serializable{

    }

    public static class Container implements Serializable{

        public DealSlot getDealSlot() {
            return dealSlot;
        }

        public void setDealSlot(DealSlot dealSlot) {
            this.dealSlot = dealSlot;
        }

        @Expose
        @SerializedName(value = "dealslot")
        private DealSlot dealSlot;

    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing DealSlot; setDealKeys
     * creates them through the current slot.
     */
    public class DealKeysContainer implements Serializable{
        public String getDealKey() {
            return dealKey;
        }

        public void setDealKey(String dealKey) {
            this.dealKey = dealKey;
        }

        @Expose @SerializedName(value = "key") private String dealKey;
    }

    /**
     * Compared with equalsIgnoreCase, so "AVAILABLE" and "available" both match. Since the five
     * values differ, at most one isSlot method is true for a given slotStatus.
     */
    private final String SLOT_STATUS_AVAILABLE      = "available";
    private final String SLOT_STATUS_NOT_AVAILABLE  = "not_available";
    private final String SLOT_STATUS_OPENING_TIME   = "opening_time";
    private final String SLOT_STATUS_CLOSING_TIME   = "closing_time";
    private final String SLOT_STATUS_FULL           = "full";

    @Expose @SerializedName(value = "slot_status")      private String         slotStatus;
    /**
     * Boxed types, so a missing JSON key leaves null here; callers that unbox status or hasDeal
     * must check for null first.
     */
    @Expose @SerializedName(value = "status")           private Integer        status;
    @Expose @SerializedName(value = "status_text")      private String         statusText;
    @Expose @SerializedName(value = "has_deal")         private Boolean        hasDeal;
    @Expose @SerializedName(value = "req_params")       private ReqParams      reqParams;
    @Expose @SerializedName(value = "display_time")     private String         displayTime;
    @Expose @SerializedName(value = "time")             private String         time;
    @Expose @SerializedName(value = "display_sub_text") private String         displaySubText;
    @Expose @SerializedName(value = "deal_keys")        private ArrayList<DealKeysContainer> dealKeysContainer = new ArrayList<>();

    /**
     * Refilled by getDealKeys on each call; not annotated for Gson.
     */
    private ArrayList<String> listDealKeys;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns null, not an empty list, when there are no containers. Otherwise it builds a fresh
     * list in container order, skipping null containers and null keys, stores it in listDealKeys
     * and returns that same list.
     */
    public ArrayList<String> getDealKeys() {
        if(dealKeysContainer==null||dealKeysContainer.size()==0)
            return null;

        listDealKeys = new ArrayList<>(dealKeysContainer.size());
        for(int i=0;i<dealKeysContainer.size();i++){
            if(dealKeysContainer.get(i)!=null&&dealKeysContainer.get(i).getDealKey()!=null)
                listDealKeys.add(dealKeysContainer.get(i).getDealKey());
        }

        return listDealKeys;
    }

    /**
     * Null sets the containers to null, which getDealKeys then reports as null. Null entries are
     * wrapped too but later skipped: ["a", null] stores two containers, and getDealKeys returns
     * ["a"].
     */
    public void setDealKeys(ArrayList<String> listDealKeys) {
        if(listDealKeys==null){
            dealKeysContainer = null;
            return;
        }
        dealKeysContainer = new ArrayList<>(listDealKeys.size());

        for(String dealKey:listDealKeys){
            DealKeysContainer keysCont = new DealKeysContainer();
            keysCont.setDealKey(dealKey);
            dealKeysContainer.add(keysCont);
        }
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getHasDeal() {
        return hasDeal;
    }

    public void setHasDeal(Boolean hasDeal) {
        this.hasDeal = hasDeal;
    }

    public ReqParams getReqParams() {
        return reqParams;
    }

    public void setReqParams(ReqParams reqParams) {
        this.reqParams = reqParams;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDisplaySubText() {
        return displaySubText;
    }

    public void setDisplaySubText(String displaySubText) {
        this.displaySubText = displaySubText;
    }

    public String getSlotStatus() {
        return slotStatus;
    }

    public void setSlotStatus(String slotStatus) {
        this.slotStatus = slotStatus;
    }

    /**
     * Calling equalsIgnoreCase on the constant returns false for a null slotStatus instead of
     * throwing; the same holds for the four checks below.
     */
    public boolean isSlotAvailable() {
        return SLOT_STATUS_AVAILABLE.equalsIgnoreCase(slotStatus);
    }

    public boolean isSlotUnavailable() {
        return SLOT_STATUS_NOT_AVAILABLE.equalsIgnoreCase(slotStatus);
    }

    public boolean isSlotOpeningTime() {
        return SLOT_STATUS_OPENING_TIME.equalsIgnoreCase(slotStatus);
    }

    public boolean isSlotClosingTime() {
        return SLOT_STATUS_CLOSING_TIME.equalsIgnoreCase(slotStatus);
    }

    public boolean isSlotFull() {
        return SLOT_STATUS_FULL.equalsIgnoreCase(slotStatus);
    }
}
