/*
 * Holds, in one process-wide instance, the date slots the booking screens read, the date the user
 * picked and the time slot within it. Slots come either from setDateSlots or from
 * setMaxAdvanceDays, which builds them from the party-size range set beforehand, so
 * setMinPartySize and setMaxPartySize must be called first. Every lookup by date goes through
 * findDateSlot, which matches by calendar day. Replacing the slots clears both picks.
 */
package com.zomato.android.book.data;

import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Deal;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.DateFormatter;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import com.zomato.android.book.models.TableFinderData;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The slots of the availability answer being shown: its dates, its deals, and the date the user
 * picked, for the booking screens to share.
 */
public class BookingSlotManager {

    /**
     * Created lazily by getInstance and never reset, so its state outlives any single screen.
     */
    private static BookingSlotManager instance;

    private ArrayList<DateSlot> dateSlots;
    private ArrayList<Deal> deals;
    private DateSlot selectedDate;
    private DealSlot selectedDealSlot;
    private Bundle tableFinderExtras;
    private int minPartySize = 1;
    private int maxPartySize = 1;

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
        // The old picks are cleared because they pointed into the replaced list.
        this.selectedDate = null;
        this.selectedDealSlot = null;
    }

    public ArrayList<Deal> getDeals() {
        return deals;
    }

    public void setDeals(ArrayList<Deal> deals) {
        this.deals = deals;
    }

    public void selectDate(Date date) {
        DateSlot dateSlot = findDateSlot(date);
        // Slots are compared by reference, so picking the same day again keeps the chosen time
        // slot, while moving to another day drops it.
        if (dateSlot != selectedDate) {
            selectedDealSlot = null;
        }
        selectedDate = dateSlot;
    }

    public void setMinPartySize(Integer minPartySize) {
        this.minPartySize = minPartySize == null ? 1 : minPartySize;
    }

    public void setMaxPartySize(Integer maxPartySize) {
        // A missing maximum falls back to the current minimum, so min 2 with max null gives a
        // range of just 2; set the minimum first.
        this.maxPartySize = maxPartySize == null ? this.minPartySize : maxPartySize;
    }

    /**
     * The dates that can be booked when the restaurant's config (not an availability answer) gives
     * them: today and the days after it, up to the advance limit, each open to the party sizes set
     * before.
     */
    public void setMaxAdvanceDays(int maxAdvanceDays) {
        // The capacity is clamped at 0 because ArrayList rejects a negative one; zero or negative
        // days yield an empty slot list.
        ArrayList<DateSlot> slots = new ArrayList<>(Math.max(maxAdvanceDays, 0));
        Calendar calendar = Calendar.getInstance();
        for (int day = 0; day < maxAdvanceDays; day++) {
            DateSlot dateSlot = new DateSlot();
            dateSlot.setDateString(DateFormatter.format("yyyy-MM-dd", calendar.getTime()));
            dateSlot.setPartySizes(minPartySize, maxPartySize);
            dateSlot.setStatus(1);
            // The date keeps the current time of day; only the day string is used for matching.
            dateSlot.setDate(calendar.getTime());
            slots.add(dateSlot);
            // Adding to DAY_OF_MONTH rolls over month and year ends, so 3 gives today and the next
            // two days in order.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        setDateSlots(slots);
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // Both dates are formatted to day strings, so two times on the same day compare equal; a
        // null on either side gives false.
        return DateFormatter.format("yyyy-MM-dd", first).equals(DateFormatter.format("yyyy-MM-dd", second));
    }

    /** The time slot the user picked; getDealSlot gives it back until another date is set. */
    public void selectDealSlot(DealSlot dealSlot) {
        selectedDealSlot = dealSlot;
    }

    /** Keeps the extras the table finder was opened with. */
    public void putTableFinderExtras(Bundle extras) {
        tableFinderExtras = extras;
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
        // The range is inclusive: min 2 and max 4 give sizes 2, 3 and 4, and a minimum above the
        // maximum gives no slots.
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
        // A slot the user picked explicitly wins over the date's first slot.
        if (selectedDealSlot != null) {
            return selectedDealSlot;
        }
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
            // The first slot with the same day string wins, and the argument's time of day is
            // ignored.
            if (dateString.equals(dateSlot.getDateString())) {
                return dateSlot;
            }
        }
        return null;
    }
}
