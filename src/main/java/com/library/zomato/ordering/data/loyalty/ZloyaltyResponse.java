/*
 * The top-level loyalty response: a status, a message and the nested ZLoyalty object from the
 * zloyalty key, all filled by Gson.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZloyaltyResponse implements Serializable {

////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("status")
    @Expose
    String status;

    @SerializedName("message")
    @Expose
    String message;

    /**
     * None of the three fields has an access modifier, so classes in this package can read or
     * assign them without going through the getters.
     */
    @SerializedName("zloyalty")
    @Expose
    ZLoyalty zLoyalty;

////////////////////////////////method+logic///////////////////////////////////

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public ZLoyalty getzLoyalty() {
        return zLoyalty;
    }
}
