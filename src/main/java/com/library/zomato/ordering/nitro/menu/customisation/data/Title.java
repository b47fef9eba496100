package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A combo group's tab title for each state (current, not yet reached, filled) and the label shown
 * under it while the group is empty. The JSON key "default" is a Java keyword, so the field is
 * named defaultTitle.
 */
public class Title implements Serializable {
    /**
     * Gson leaves any key missing from the JSON as null.
     */
    @Expose
    @SerializedName("active")
    private String active;
    @Expose
    @SerializedName("default")
    private String defaultTitle;
    @Expose
    @SerializedName("selected")
    private String selected;
    @Expose
    @SerializedName("label_txt")
    private String labelTxt;

    public String getActive() {
        return active;
    }

    /**
     * The getter follows the JSON key "default" although the field is defaultTitle.
     */
    public String getDefault() {
        return defaultTitle;
    }

    public String getSelected() {
        return selected;
    }

    public String getLabelTxt() {
        return labelTxt;
    }
}
