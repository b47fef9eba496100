/*
 * Models one party-size slot parsed by Gson, where deal keys and deal slots arrive wrapped in
 * per-item container objects. The getters unwrap those containers into new plain lists, skipping
 * null entries, and the setters wrap plain lists back into fresh containers, so the wrapped lists
 * are the only stored state. Container lets a party slot itself sit under a "partyslot" key inside
 * an array.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;

public class PartySlot implements Serializable {

    @SerializedName("size")
    @Expose
    private Integer size;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("has_deal")
    @Expose
    private Boolean hasDeal;

    @SerializedName("deal_keys")
    @Expose
    private ArrayList<DealKeysContainer> dealKeysContainer = new ArrayList<>();

    @SerializedName("dealslots")
    @Expose
    private ArrayList<DealSlot.Container> dealslotsContainer = new ArrayList<>();

    /**
     * Scratch lists that getDealKeys and getDealSlots replace on every call; they hold nothing
     * between calls.
     */
    private ArrayList<String> listDealKeys;
    private ArrayList<DealSlot> listDealSlots;

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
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

    /**
     * Returns null, not an empty list, when the container list is null or empty. Otherwise it
     * builds a new list in container order, dropping null containers and containers with a null
     * key, so three containers with one null key give a list of two.
     */
    public ArrayList<String> getDealKeys() {
        if (dealKeysContainer == null || dealKeysContainer.size() == 0)
            return null;

        listDealKeys = new ArrayList<>(dealKeysContainer.size());
        for (int i = 0; i < dealKeysContainer.size(); i++) {
            if (dealKeysContainer.get(i) != null && dealKeysContainer.get(i).getDealKey() != null)
                listDealKeys.add(dealKeysContainer.get(i).getDealKey());
        }

        return listDealKeys;
    }

    public void setDealKeys(ArrayList<String> listDealKeys) {
        if (listDealKeys == null) {
            // A null input clears the wrapped list, which makes the next getDealKeys call return
            // null.
            dealKeysContainer = null;
            return;
        }
        // Every string, null included, gets its own container, so a null key set here is dropped
        // again on the next getDealKeys call.
        ArrayList<DealKeysContainer> dealKeysContainerArrayList = new ArrayList<>(listDealKeys.size());
        for (String dealKey : listDealKeys) {
            DealKeysContainer dealKeysContainer = new DealKeysContainer();
            dealKeysContainer.setDealKey(dealKey);
            dealKeysContainerArrayList.add(dealKeysContainer);
        }
        this.dealKeysContainer = dealKeysContainerArrayList;
    }

    /**
     * Same unwrapping as getDealKeys: null for a null or empty container list, otherwise the
     * non-null slots in order.
     */
    public ArrayList<DealSlot> getDealSlots() {
        if (dealslotsContainer == null || dealslotsContainer.size() == 0)
            return null;

        listDealSlots = new ArrayList<>(dealslotsContainer.size());
        for (int i = 0; i < dealslotsContainer.size(); i++) {
            if (dealslotsContainer.get(i) != null && dealslotsContainer.get(i).getDealSlot() != null)
                listDealSlots.add(dealslotsContainer.get(i).getDealSlot());
        }
        return listDealSlots;
    }

    /**
     * Mirrors setDealKeys: null clears the list, otherwise each slot is wrapped in a new
     * DealSlot.Container.
     */
    public void setDealSlots(ArrayList<DealSlot> listDealSlots) {
        if (listDealSlots == null) {
            this.dealslotsContainer = null;
            return;
        }
        ArrayList<DealSlot.Container> dealslotsContainerArrayList = new ArrayList<>(listDealSlots.size());
        for (DealSlot dealSlot : listDealSlots) {
            DealSlot.Container dealSlotContainer = new DealSlot.Container();
            dealSlotContainer.setDealSlot(dealSlot);
            dealslotsContainerArrayList.add(dealSlotContainer);
        }

        this.dealslotsContainer = dealslotsContainerArrayList;
    }


    public static class Container implements Serializable {

        @SerializedName("partyslot")
        @Expose
        private PartySlot partySlot;

        /**
         * @return The PartySlot
         */
        public PartySlot getPartySlot() {
            return partySlot;
        }

        /**
         * @param partySlot The PartySlot
         */
        public void setPartySlot(PartySlot partySlot) {
            this.partySlot = partySlot;
        }
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PartySlot; setDealKeys
     * creates them through the current instance.
     */
    public class DealKeysContainer implements Serializable {

        @SerializedName("key")
        @Expose
        private String dealKey;

        /**
         * @return The DealKey
         */
        public String getDealKey() {
            return dealKey;
        }

        /**
         * @param dealKey The key
         */
        public void setDealKey(String dealKey) {
            this.dealKey = dealKey;
        }
    }
}
