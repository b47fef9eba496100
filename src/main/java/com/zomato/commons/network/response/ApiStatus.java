/*
 * Gson model exposing the string under the JSON key "status", or null when that key is absent.
 */
package com.zomato.commons.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiStatus {
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
