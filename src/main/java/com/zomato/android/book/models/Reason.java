package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reason the user can pick (to cancel, or about being seated), with the response shown once it
 * is picked. Type 0 is a normal reason; any other type is "other", which asks for the user's own
 * text.
 */
public class Reason implements Serializable {

    /**
     * An Integer, so it is null when the server leaves the id out.
     */
    @SerializedName("reason_id")
    @Expose
    private Integer reasonId;

    /**
     * A missing type reads as 0, which is a normal reason.
     */
    @SerializedName("type")
    @Expose
    private int reasonType;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("is_selected")
    @Expose
    private boolean selected;

    /**
     * Response is this package's model, not Retrofit's.
     */
    @SerializedName("response")
    @Expose
    private Response response;

    public Integer getReasonId() {
        return reasonId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Lets the screen mark the user's choice on the model.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Response getResponse() {
        return response;
    }

    public boolean isReasonTypeNormal() {
        return reasonType == 0;
    }
}
