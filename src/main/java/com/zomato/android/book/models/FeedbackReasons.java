/*
 * Holds one feedback reason read from JSON by Gson through its @SerializedName keys, plus a local
 * selection flag that the JSON does not carry. Callers read the parsed values and toggle the flag
 * with setSelection.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackReasons implements Serializable {
    @SerializedName("type")
    @Expose
    private int reasonType;

    @SerializedName("description")
    @Expose
    private String reasonDescription;

    @SerializedName("order")
    @Expose
    private int buttonText;

    @SerializedName("reason_id")
    @Expose
    private int reasonId;

    private boolean isSelection = false;

    public FeedbackReasons() {

    }

    public boolean isReasonTypeNormal() {
        // Type 0 counts as normal, and a missing "type" key also leaves 0, so it reads as normal
        // too.
        return reasonType == 0;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public int getButtonText() {
        return buttonText;
    }

    public int getReasonId() {
        return reasonId;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }
}
