package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every generic response shares: its "status" ("success" or "failed") and a
 * "message" to show.
 */
public class GsonGenericResponseObject implements Serializable {

    /**
     * Both fields start as the empty string, so a response without either key leaves it "" rather
     * than null.
     */
    @Expose @SerializedName("status") String status = "";

    @Expose @SerializedName("message") String message = "";

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
