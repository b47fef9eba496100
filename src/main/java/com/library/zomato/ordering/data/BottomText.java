/*
 * Gson model pairing a text with its color string; both have only getters and are null when absent
 * from the JSON.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BottomText implements Serializable, Cloneable {
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("text")
    private String text;

    public String getText() {
        return this.text;
    }

    public String getColor() {
        return this.color;
    }
}
