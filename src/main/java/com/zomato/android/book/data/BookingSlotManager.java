package com.zomato.android.book.data;

import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Deal;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import com.zomato.android.book.models.TableFinderData;

import java.util.ArrayList;
import java.util.Date;

/**
 * The slots of the availability answer being shown: its dates, its deals, and the date the user
 * picked, for the booking screens to share.
 */
public class BookingSlotManager {

    private static BookingSlotManager instance;

    private ArrayList<DateSlot> dateSlots;
    private ArrayList<Deal> deals;
    private DateSlot selectedDate;

    public static synchronized BookingSlotManager getInstance() {
        if (instance == null) {
            instance = new BookingSlotManager();
        }
        return instance;
    }

    public ArrayList<DateSlot> getDateSlots() {
        return dateSlots;
    }

    public void setDateSlots(ArrayList<DateSlot> dateSlots) {
        this.dateSlots = dateSlots;
        this.selectedDate = null;
    }

    public ArrayList<Deal> getDeals() {
        return deals;
    }

    public void setDeals(ArrayList<Deal> deals) {
        this.deals = deals;
    }

    public void selectDate(Date date) {
        selectedDate = findDateSlot(date);
    }

    /**
     * One party slot for each party size that the date takes (its minimum to its maximum), with
     * the date's status, deal flag and deal keys; empty when the date has no slot.
     */
    public ArrayList<PartySlot> getPartySlotsForDate(Date date) {
        ArrayList<PartySlot> partySlots = new ArrayList<>();
        DateSlot dateSlot = findDateSlot(date);
        if (dateSlot == null) {
            return partySlots;
        }
        for (int size = dateSlot.getMinPartySize(); size <= dateSlot.getMaxPartySize(); size++) {
            PartySlot partySlot = new PartySlot();
            partySlot.setSize(size);
            partySlot.setStatus(dateSlot.getStatus());
            partySlot.setHasDeal(dateSlot.getHasDeal());
            partySlot.setDealKeys(dateSlot.getDealKeys());
            partySlots.add(partySlot);
        }
        return partySlots;
    }

    /**
     * The deal slot of the picked date (its first one), or null when no date is picked or it has
     * none.
     */
    public DealSlot getDealSlot() {
        if (selectedDate == null || selectedDate.getDealSlots() == null || selectedDate.getDealSlots().isEmpty()) {
            return null;
        }
        return selectedDate.getDealSlots().get(0);
    }

    /**
     * The table finder's starting form: the picked date when there is one, the rest empty.
     */
    public TableFinderData createTableFinderData() {
        TableFinderData tableFinderData = new TableFinderData();
        if (selectedDate != null) {
            tableFinderData.setSelectedDate(selectedDate.getDateString());
        }
        return tableFinderData;
    }

    private DateSlot findDateSlot(Date date) {
        if (dateSlots == null || date == null) {
            return null;
        }
        String dateString = DateFormatter.format("yyyy-MM-dd", date);
        for (DateSlot dateSlot : dateSlots) {
            if (dateString.equals(dateSlot.getDateString())) {
                return dateSlot;
            }
        }
        return null;
    }
}
