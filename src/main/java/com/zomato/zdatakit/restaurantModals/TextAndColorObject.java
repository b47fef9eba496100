package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text and the colour to show it in, as the server sends them (the colour as a hex string).
 */
public class TextAndColorObject implements Serializable {

    /**
     * Gson fills these through the no-argument constructor, and either stays null when the server
     * leaves its key out.
     */
    @Expose @SerializedName(value = "text") private String text;
    @Expose @SerializedName(value = "color") private String color;

    public TextAndColorObject() {
    }

    public TextAndColorObject(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
