/*
 * Groups three PopupObject values read from the keys repeat_select, no_select and multi_select.
 * There are getters but no setters, so the fields are filled by Gson deserialization rather than
 * by callers, and a field stays null when its key is absent.
 */
package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.PopupObject;

import java.io.Serializable;

public class ErrorPopups implements Serializable{
    @Expose
    @SerializedName("repeat_select")
    private PopupObject repeatSelect;
    @Expose
    @SerializedName("no_select")
    private PopupObject noSelect;
    @Expose
    @SerializedName("multi_select")
    private PopupObject multiSelect;

    public PopupObject getRepeatSelect() {
        return repeatSelect;
    }

    public PopupObject getNoSelect() {
        return noSelect;
    }

    public PopupObject getMultiSelect() {
        return multiSelect;
    }
}
