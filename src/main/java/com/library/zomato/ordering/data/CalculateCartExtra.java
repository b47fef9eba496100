/*
 * One entry of the cart response's extras list, filled by Gson from its JSON keys and read through
 * getters for its id, title and subtitle.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalculateCartExtra implements Serializable {
    /**
     * Stays 0 when extras_id is absent from the entry.
     */
    @SerializedName("extras_id")
    @Expose
    private int extraId;

    @SerializedName("merchant_text")
    @Expose
    private String merchantText;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("title")
    @Expose
    private String title;

    public int getExtraId() {
        return extraId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
