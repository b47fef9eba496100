/*
 * Gson model for a tip status reply: a status string, a message and an optional nested Popup
 * parsed from the popup object. getPopup returns null when the reply has no popup key, so callers
 * must check it before reading its title or emoji.
 */
package com.library.zomato.ordering.crystal.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipStatusResponse {
    @Expose
    @SerializedName("message")
    private String mMessage;
    @Expose
    @SerializedName("popup")
    private Popup mPopup;
    @Expose
    @SerializedName("status")
    private String mStatus;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Popup getPopup() {
        return mPopup;
    }

    public void setPopup(Popup popup) {
        mPopup = popup;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
