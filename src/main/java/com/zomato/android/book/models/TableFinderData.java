/*
 * Gathers the state of one table-booking flow in a single mutable object: party size, restaurant,
 * chosen and default date and time, deal key, verification flags, request JSON and related lists.
 * It has no JSON annotations and no logic, so each value is whatever a caller last set. Being
 * Serializable, it can be passed whole between components, provided every referenced type is
 * serializable too.
 */
package com.zomato.android.book.models;

import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;
import java.util.ArrayList;

public class TableFinderData implements Serializable {

    /**
     * Only dimmiNotes gets the empty-string initializer here; partySize starts null, so
     * getPartySize can return null while most other string getters start at "".
     */
    private String partySize, dimmiNotes = "";
    private RestaurantCompact mRestaurant;
    private ArrayList<Sources> sourcesList;
    /**
     * These four and addBookingRequest have package access, so other classes in this package may
     * change them without the setters.
     */
    String selectedDate = "";
    String selectedTime = "";
    String defaultTime = "";
    String defaultDate = "";
    private String reqParamJson = "";
    private String selectedDisplayTime = "";
    /**
     * Kept as an int code, not a boolean, and 0 until set; this class gives no meaning to other
     * values.
     */
    private int isPhoneVerificationRequired;
    private int user_details_modifiable;
    /**
     * Reached through getAddBooking and setAddBooking, whose names differ from the field.
     */
    AddBookingRequest addBookingRequest;
    /**
     * Starts as an empty string rather than null, like the date and time fields.
     */
    private String mAvailableDealKey = "";
    private Mapping mapping;
    /**
     * Starts null; getListDimmiConditions returns the stored list itself, so callers share one
     * list with this object.
     */
    private ArrayList<Conditions> listDimmiConditions;

    public TableFinderData() {
    }

    public AddBookingRequest getAddBooking() {
        return addBookingRequest;
    }

    public void setAddBooking(AddBookingRequest addBookingRequest) {
        this.addBookingRequest = addBookingRequest;
    }

    public String getPartySize() {
        return partySize;
    }

    public void setPartySize(String partySize) {
        this.partySize = partySize;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public void setDefaultDate(String defaultDate) {
        this.defaultDate = defaultDate;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public RestaurantCompact getmRestaurant() {
        return mRestaurant;
    }

    public void setmRestaurant(RestaurantCompact mRestaurant) {
        this.mRestaurant = mRestaurant;
    }

    public String getSelectedDisplayTime() {
        return selectedDisplayTime;
    }

    public void setSelectedDisplayTime(String selectedDisplayTime) {
        this.selectedDisplayTime = selectedDisplayTime;
    }

    public int getIsPhoneVerificationRequired() {
        return isPhoneVerificationRequired;
    }

    public void setIsPhoneVerificationRequired(int isPhoneVerificationRequired) {
        this.isPhoneVerificationRequired = isPhoneVerificationRequired;
    }

    public int getUser_details_modifiable() {
        return user_details_modifiable;
    }

    public void setUser_details_modifiable(int user_details_modifiable) {
        this.user_details_modifiable = user_details_modifiable;
    }

    public ArrayList<Sources> getSourcesList() {
        return sourcesList;
    }

    public void setSourcesList(ArrayList<Sources> sourcesList) {
        this.sourcesList = sourcesList;
    }

    public String getmAvailableDealKey() {
        return mAvailableDealKey;
    }

    public void setmAvailableDealKey(String mAvailableDealKey) {
        this.mAvailableDealKey = mAvailableDealKey;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public ArrayList<Conditions> getListDimmiConditions() {
        return listDimmiConditions;
    }

    public void setListDimmiConditions(ArrayList<Conditions> listDimmiConditions) {
        this.listDimmiConditions = listDimmiConditions;
    }

    public String getDimmiNotes() {
        return dimmiNotes;
    }

    public void setDimmiNotes(String dimmiNotes) {
        this.dimmiNotes = dimmiNotes;
    }

    public String getReqParamJson() {
        return reqParamJson;
    }

    public void setReqParamJson(String reqParamJson) {
        this.reqParamJson = reqParamJson;
    }
}
