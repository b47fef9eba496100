/*
 * Carries the texts and error popups for selecting combo items, which Gson maps from subtitle,
 * onward_state, onward_text, error_popups and title. Unlike in ComboDetails, subtitle is a plain
 * String here while title uses the Title type. Getters and setters pass values through unchanged,
 * and a missing key leaves its field null.
 */
package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComboSelectionDetails implements Serializable{
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * onward_state is kept as a raw String; nothing here checks or parses its value.
     */
    @Expose
    @SerializedName("onward_state")
    private String onwardState;
    @Expose
    @SerializedName("onward_text")
    private String onwardText;
    @Expose
    @SerializedName("error_popups")
    private ErrorPopups errorPopups;
    @Expose
    @SerializedName("title")
    private Title title;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOnwardState() {
        return onwardState;
    }

    public void setOnwardState(String onwardState) {
        this.onwardState = onwardState;
    }

    public String getOnwardText() {
        return onwardText;
    }

    public void setOnwardText(String onwardText) {
        this.onwardText = onwardText;
    }

    public ErrorPopups getErrorPopups() {
        return errorPopups;
    }

    public void setErrorPopups(ErrorPopups errorPopups) {
        this.errorPopups = errorPopups;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
