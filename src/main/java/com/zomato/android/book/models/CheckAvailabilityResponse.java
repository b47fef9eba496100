/*
 * Gson model of an availability-check reply, extending BookingBaseResponse with party-size
 * defaults, a note, restaurant info, seating areas, a snippet popup and several slot lists. The
 * JSON wraps each date slot, deal, party slot and condition in its own wrapper object, so the raw
 * fields hold lists of Container objects. The getters unwrap these into new plain lists on every
 * call, and the setters do the reverse by wrapping each item in a fresh Container. Because each
 * getter call builds a new list, adding to or removing from a returned list never changes the
 * stored containers.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckAvailabilityResponse extends BookingBaseResponse implements Serializable {
    /**
     * Primitive ints default to 0 when the key is missing from the JSON.
     */
    @Expose
    @SerializedName(value = "default_max_party_size")
    int maxPartySize;
    @Expose
    @SerializedName(value = "default_min_party_size")
    int minPartySize;
    @Expose
    @SerializedName(value = "note")
    private String note;
    @Expose
    @SerializedName(value = "req_params")
    private Object reqParams;
    @Expose
    @SerializedName(value = "res_info")
    private ResInfo resInfo;
    /**
     * Starts as an empty list, but setConditions can set it to null, which is why getConditions
     * checks for null as well as for emptiness.
     */
    @Expose
    @SerializedName(value = "conditions")
    private ArrayList<Conditions.Container> conditionsContainer = new ArrayList<>();
    /**
     * Holds the list built by the latest getConditions call. It has no JSON annotations and is
     * replaced each time the getter runs.
     */
    private ArrayList<Conditions> listConditions;
    @Expose
    @SerializedName(value = "seating_areas")
    private ArrayList<SeatingArea> seatingAreas = new ArrayList<>();
    @Expose
    @SerializedName(value = "dateslots")
    private List<DateSlot.Container> dateslotsContainer = new ArrayList<>();
    private ArrayList<DateSlot> listDateSlots;
    @Expose
    @SerializedName(value = "deals")
    private ArrayList<Deal.Container> dealsContainer = new ArrayList<>();
    private ArrayList<Deal> listDeals;
    /**
     * Defaults to an empty SnippetPopup whose snippet list is null, so the popup object itself is
     * present even when the key is absent.
     */
    @Expose
    @SerializedName(value = "snippet_popup")
    private SnippetPopup popupData = new SnippetPopup();
    @Expose
    @SerializedName(value = "partyslots")
    private ArrayList<PartySlot.Container> partyslotsContainer = new ArrayList<>();
    private ArrayList<PartySlot> listPartySlots;

    public SnippetPopup getPopupData() {
        return popupData;
    }

    public void setPopupData(SnippetPopup popupData) {
        this.popupData = popupData;
    }

    /**
     * Unwraps each container's Conditions and skips null containers and null payloads: three
     * containers holding A, nothing and B give [A, B]. Unlike the other unwrapping getters here, a
     * null or empty container list yields a new empty list rather than null.
     */
    public ArrayList<Conditions> getConditions() {
        if (conditionsContainer != null && !conditionsContainer.isEmpty()) {
            listConditions = new ArrayList<>(conditionsContainer.size());

            for (Conditions.Container container : conditionsContainer) {
                if (container != null && container.getConditions() != null) {
                    listConditions.add(container.getConditions());
                }
            }
            return listConditions;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Null or empty input sets the container list to null. A later getConditions call then returns
     * an empty list.
     */
    public void setConditions(ArrayList<Conditions> conditions) {

        if (conditions == null || conditions.isEmpty()) {
            this.conditionsContainer = null;
            return;
        }

        ArrayList<Conditions.Container> cc = new ArrayList<>(conditions.size());

        for (Conditions condition : conditions) {
            Conditions.Container container = new Conditions.Container();
            container.setConditions(condition);
            cc.add(container);
        }
        this.conditionsContainer = cc;
    }

    public String getNote() {
        return note;
    }

    /**
     * Unwraps in the same way as getConditions but returns null, not an empty list, when there are
     * no containers, so callers must check for null. If every container lacks a DateSlot, the
     * result is an empty list rather than null.
     */
    public ArrayList<DateSlot> getDateSlots() {
        if (dateslotsContainer == null || dateslotsContainer.size() == 0) {
            return null;
        }
        listDateSlots = new ArrayList<>(dateslotsContainer.size());

        for (int i = 0; i < dateslotsContainer.size(); i++) {
            if (dateslotsContainer.get(i) != null && dateslotsContainer.get(i).getDateSlot() != null) {
                listDateSlots.add(dateslotsContainer.get(i).getDateSlot());
            }
        }

        return listDateSlots;
    }

    /**
     * Follows the getDateSlots rules: null when there are no containers, and empty when every
     * wrapper is empty.
     */
    public ArrayList<Deal> getDeals() {
        if (dealsContainer == null || dealsContainer.size() == 0) {
            return null;
        }
        listDeals = new ArrayList<>(dealsContainer.size());

        for (int i = 0; i < dealsContainer.size(); i++) {
            if (dealsContainer.get(i) != null && dealsContainer.get(i).getDeal() != null) {
                listDeals.add(dealsContainer.get(i).getDeal());
            }
        }

        return listDeals;
    }

    /**
     * Uses the same unwrap and null rules as getDateSlots.
     */
    public ArrayList<PartySlot> getPartyslots() {
        if (partyslotsContainer == null || partyslotsContainer.size() == 0) {
            return null;
        }
        listPartySlots = new ArrayList<>(partyslotsContainer.size());

        for (int i = 0; i < partyslotsContainer.size(); i++) {
            if (partyslotsContainer.get(i) != null && partyslotsContainer.get(i).getPartySlot() != null) {
                listPartySlots.add(partyslotsContainer.get(i).getPartySlot());
            }
        }

        return listPartySlots;
    }

    /**
     * Only null clears the containers. An empty list stores an empty container list, and null
     * items are wrapped as containers without a payload, which getPartyslots later skips.
     */
    public void setPartyslots(ArrayList<PartySlot> partyslots) {
        if (partyslots == null) {
            this.partyslotsContainer = null;
            return;
        }

        ArrayList<PartySlot.Container> cc = new ArrayList<>(partyslots.size());

        for (PartySlot dealkey : partyslots) {
            PartySlot.Container container = new PartySlot.Container();
            container.setPartySlot(dealkey);
            cc.add(container);
        }
        this.partyslotsContainer = cc;
    }

    public int getMinPartySize() {
        return minPartySize;
    }

    public int getMaxPartySize() {
        return maxPartySize;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing response. Java
     * serialization of it works only because the outer class is Serializable too.
     */
    public class SnippetPopup implements Serializable {
        @Expose
        @SerializedName(value = "snippets")
        public List<SnippetResponseData> snippetResponseData;
    }

    /**
     * Restaurant settings nested in the reply. pageSize, slotSize and is24Hour are parsed but have
     * no accessors in this class.
     */
    public class ResInfo implements Serializable {
        @Expose
        @SerializedName(value = "country_id")
        private Integer countryId;
        @Expose
        @SerializedName(value = "page_size")
        private Integer pageSize;
        @Expose
        @SerializedName(value = "slot_size")
        private Integer slotSize;
        @Expose
        @SerializedName(value = "is24_hour")
        private Boolean is24Hour;
        @Expose
        @SerializedName(value = "id")
        private String id;

        public Integer getCountryId() {
            return countryId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
