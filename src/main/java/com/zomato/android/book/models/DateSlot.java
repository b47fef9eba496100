/*
 * Gson model of one bookable date. It holds the date string, party-size limits, a deal flag, a
 * status, deal keys, deal slots and a Date field that is not mapped to JSON. Deal keys and deal
 * slots arrive as lists of wrapper objects. getDealKeys and getDealSlots unwrap them into new
 * lists on each call, and the matching setters wrap each item again. Container is the wrapper that
 * CheckAvailabilityResponse unwraps into its DateSlot list.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class DateSlot implements Serializable {

    @Expose
    @SerializedName(value = "date")
    private String dateString;

    /**
     * Primitive limits that read as 0 when the keys are missing.
     */
    @Expose
    @SerializedName(value = "max_ps")
    private int maxPartySize;

    @Expose
    @SerializedName(value = "min_ps")
    private int minPartySize;

    /**
     * Boxed fields that stay null when their keys are absent, so unboxing them needs a null check
     * first.
     */
    @Expose
    @SerializedName(value = "has_deal")
    private Boolean hasDeal;

    @Expose
    @SerializedName(value = "status")
    private Integer status;

    @Expose
    @SerializedName(value = "deal_keys")
    private ArrayList<DealKeysContainer> dealKeysContainer = new ArrayList<>();

    /**
     * Holds the list built by the latest getDealKeys call; it has no JSON annotations.
     */
    private ArrayList<String> listDealKeys;

    @Expose
    @SerializedName(value = "dealslots")
    private ArrayList<DealSlot.Container> dealslotsContainer = new ArrayList<>();

    private ArrayList<DealSlot> listDealSlots;

    /**
     * Not annotated and never derived from dateString in this class. It holds only what setDate
     * stores.
     */
    private Date date;

    public int getMinPartySize() {
        return minPartySize;
    }

    public int getMaxPartySize() {
        return maxPartySize;
    }

    /**
     * Sets both limits together without checking that the minimum is at most the maximum.
     */
    public void setPartySizes(int minPartySize, int maxPartySize) {
        this.minPartySize = minPartySize;
        this.maxPartySize = maxPartySize;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Boolean getHasDeal() {
        return hasDeal;
    }

    public void setHasDeal(Boolean hasDeal) {
        this.hasDeal = hasDeal;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Collects each wrapper's key and skips null wrappers and null keys, so wrappers with keys "a"
     * and null yield ["a"]. Returns null when there are no wrappers at all.
     */
    public ArrayList<String> getDealKeys() {
        if (dealKeysContainer == null || dealKeysContainer.isEmpty()) {
            return null;
        }
        listDealKeys = new ArrayList<>(dealKeysContainer.size());

        for (int i = 0; i < dealKeysContainer.size(); i++) {
            if (dealKeysContainer.get(i) != null && dealKeysContainer.get(i).getDealKey() != null) {
                listDealKeys.add(dealKeysContainer.get(i).getDealKey());
            }
        }

        return listDealKeys;
    }

    /**
     * Only null clears the wrappers. Null keys in the input become wrappers with a null key, which
     * getDealKeys later drops.
     */
    public void setDealKeys(ArrayList<String> dealKeys) {
        if (dealKeys == null) {
            this.dealKeysContainer = null;
            return;
        }

        ArrayList<DealKeysContainer> cc = new ArrayList<>(dealKeys.size());

        for (String dealkey : dealKeys) {
            DealKeysContainer container = new DealKeysContainer();
            container.setDealKey(dealkey);
            cc.add(container);
        }
        this.dealKeysContainer = cc;
    }

    /**
     * Uses the same unwrap and null rules as getDealKeys, applied to DealSlot wrappers.
     */
    public ArrayList<DealSlot> getDealSlots() {
        if (dealslotsContainer == null || dealslotsContainer.isEmpty()) {
            return null;
        }
        listDealSlots = new ArrayList<>(dealslotsContainer.size());

        for (int i = 0; i < dealslotsContainer.size(); i++) {
            if (dealslotsContainer.get(i) != null && dealslotsContainer.get(i).getDealSlot() != null) {
                listDealSlots.add(dealslotsContainer.get(i).getDealSlot());
            }
        }

        return listDealSlots;
    }

    /**
     * Null clears the wrappers, while an empty list stores an empty wrapper list.
     */
    public void setDealSlots(ArrayList<DealSlot> dealslot) {
        if (dealslot == null) {
            this.dealslotsContainer = null;
            return;
        }

        ArrayList<DealSlot.Container> cc = new ArrayList<>(dealslot.size());

        for (DealSlot slot : dealslot) {
            DealSlot.Container container = new DealSlot.Container();
            container.setDealSlot(slot);
            cc.add(container);
        }
        this.dealslotsContainer = cc;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Static, so it can be created without an enclosing DateSlot, unlike DealKeysContainer below.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "dateslot")
        private DateSlot dateSlot;

        public DateSlot getDateSlot() {
            return dateSlot;
        }

        public void setDateSlot(DateSlot dateSlot) {
            this.dateSlot = dateSlot;
        }
    }

    /**
     * Inner class, so each instance is tied to a DateSlot. setDealKeys creates these through the
     * implicit this of the DateSlot being set.
     */
    public class DealKeysContainer implements Serializable {
        @Expose
        @SerializedName(value = "key")
        private String dealKey;

        public String getDealKey() {
            return dealKey;
        }

        public void setDealKey(String dealKey) {
            this.dealKey = dealKey;
        }
    }
}
