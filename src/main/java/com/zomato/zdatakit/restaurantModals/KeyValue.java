package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One key and value pair, as ads metadata and tracking data arrive.
 */
public class KeyValue implements Serializable {

    /**
     * Either value is null when the JSON omits it. buildAdsMetaDataMap skips pairs whose key is
     * null.
     */
    @Expose @SerializedName(value = "key") private String key;
    @Expose @SerializedName(value = "value") private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
