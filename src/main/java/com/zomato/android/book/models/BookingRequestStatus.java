/*
 * Holds a booking request's status text, description and an int icon type, read by Gson from the
 * JSON object nested in a booking under "booking_request_status_data"; each value has a plain
 * getter and setter, and keys missing from the JSON leave null strings or 0.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingRequestStatus implements Serializable {

    @SerializedName("request_status_text")
    @Expose
    private String requestStatusText;
    @SerializedName("request_status_description")
    @Expose
    private String requestStatusDesc;
    /**
     * Icon type is a bare int with no mapping in this class; callers interpret it, and 0 means the
     * key was absent.
     */
    @SerializedName("request_status_icon_type")
    @Expose
    private int requestStatusIconType;

    public String getRequestStatusText() {
        return requestStatusText;
    }

    public void setRequestStatusText(String requestStatusText) {
        this.requestStatusText = requestStatusText;
    }

    public String getRequestStatusDesc() {
        return requestStatusDesc;
    }

    public void setRequestStatusDesc(String requestStatusDesc) {
        this.requestStatusDesc = requestStatusDesc;
    }

    public int getRequestStatusIconType() {
        return requestStatusIconType;
    }

    public void setRequestStatusIconType(int requestStatusIconType) {
        this.requestStatusIconType = requestStatusIconType;
    }

}
