/*
 * Gson model for an address reply that carries the address object and a status string, each left
 * null when its key is absent from the JSON.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressResponse implements Serializable {
    @Expose
    @SerializedName("address")
    private UserAddress address;
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return this.status;
    }

    public UserAddress getAddress() {
        return this.address;
    }
}
