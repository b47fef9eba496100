/*
 * Holds one key/value string pair, mapped from the JSON keys "key" and "value" and read through
 * getters; either one is null when its key is absent.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsTrackingDataItem implements Serializable{

    @Expose
    @SerializedName(value = "key")
    private String key;

    @Expose
    @SerializedName(value = "value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
