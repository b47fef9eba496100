/*
 * Holds navigation styling read by Gson: three Active values under selected, active and default,
 * plus a checked_color string. Getters and setters pass values through unchanged.
 */
package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupNavigationDetails implements Serializable{
    @Expose
    @SerializedName("selected")
    private Active selected;
    @Expose
    @SerializedName("active")
    private Active active;
    /**
     * The JSON key is default, which is a Java keyword, so the field is named defaultColor and its
     * accessors are getDefault and setDefault.
     */
    @Expose
    @SerializedName("default")
    private Active defaultColor;
    /**
     * checked_color is kept as an unparsed String.
     */
    @Expose
    @SerializedName("checked_color")
    private String checkedColor;

    public Active getSelected() {
        return selected;
    }

    public void setSelected(Active selected) {
        this.selected = selected;
    }

    public Active getActive() {
        return active;
    }

    public void setActive(Active active) {
        this.active = active;
    }

    public Active getDefault() {
        return defaultColor;
    }

    public void setDefault(Active defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getCheckedColor() {
        return checkedColor;
    }

    public void setCheckedColor(String checkedColor) {
        this.checkedColor = checkedColor;
    }
}
