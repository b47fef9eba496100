package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A condition of a locked slot; isAvailable 0 means the slot can't be booked under it.
 */
public class Conditions implements Serializable {

    /**
     * A missing field reads as 0, the same as not bookable.
     */
    @SerializedName("is_available")
    @Expose
    private int isAvailable;

    @SerializedName("text")
    @Expose
    private String text;

    public int getIsAvailable() {
        return isAvailable;
    }

    public String getText() {
        return text;
    }

    /**
     * The server wraps each condition under "condition".
     */
    public static class Container implements Serializable {

        @SerializedName("condition")
        @Expose
        Conditions conditions;

        public Conditions getConditions() {
            return conditions;
        }

        public void setConditions(Conditions conditions) {
            this.conditions = conditions;
        }
    }
}
