/*
 * Gson-mapped header for the newer history screen: a title, an optional action button for the
 * right side and the tabs, each naming its own API parameters. It has only getters, so its fields
 * are filled by deserialization.
 */
package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.button.ButtonData;

import java.util.List;

public class GoldHistoryHeader {
    @Expose
    @SerializedName("header_right_action_button")
    private ButtonData headerRightActionButton;

    @Expose
    @SerializedName("header_title")
    private String headerTitle;

    /**
     * Stays null when the JSON has no tabs key; callers must check before iterating.
     */
    @Expose
    @SerializedName("tabs")
    private List<GoldHistoryTab> tabs = null;

    public ButtonData getHeaderRightActionButton() {
        return headerRightActionButton;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<GoldHistoryTab> getTabs() {
        return tabs;
    }
}
