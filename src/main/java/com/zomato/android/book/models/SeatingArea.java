/*
 * Models one named seating area with its time slots, parsed by Gson from a "timeslots" array of
 * TimeSlot.Container wrappers. getTimeSlots unwraps them into a new plain list and setTimeSlots
 * wraps a plain list back, the same pattern PartySlot uses for its deal lists.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatingArea implements Serializable {

    @SerializedName("seating_area")
    @Expose
    private String seatingArea;

    @SerializedName("timeslots")
    @Expose
    private ArrayList<TimeSlot.Container> timeslotsContainer = new ArrayList<>();

    private ArrayList<TimeSlot> listTimeSlots;


    public String getSeatingArea() {
        return seatingArea;
    }

    public void setSeatingArea(String seatingArea) {
        this.seatingArea = seatingArea;
    }

    /**
     * Returns null for a null or empty container list; otherwise, say, four containers with one
     * holding no slot give a list of three.
     */
    public ArrayList<TimeSlot> getTimeSlots() {
        if (timeslotsContainer == null || timeslotsContainer.size() == 0)
            return null;

        listTimeSlots = new ArrayList<TimeSlot>(timeslotsContainer.size());
        for (int i = 0; i < timeslotsContainer.size(); i++) {
            if (timeslotsContainer.get(i) != null && timeslotsContainer.get(i).getTimeSlot() != null)
                listTimeSlots.add(timeslotsContainer.get(i).getTimeSlot());
        }
        return listTimeSlots;
    }

    public void setTimeSlots(ArrayList<TimeSlot> listTimeSlots) {
        if (listTimeSlots == null) {
            // Setting null clears the containers, so the next getTimeSlots call returns null.
            timeslotsContainer = null;
            return;
        }

        ArrayList<TimeSlot.Container> timeslotsContainerArrayList = new ArrayList<TimeSlot.Container>(listTimeSlots.size());
        for (TimeSlot model : listTimeSlots) {
            TimeSlot.Container container = new TimeSlot.Container();
            container.setTimeSlot(model);
            timeslotsContainerArrayList.add(container);
        }

        timeslotsContainer = timeslotsContainerArrayList;
    }

}
