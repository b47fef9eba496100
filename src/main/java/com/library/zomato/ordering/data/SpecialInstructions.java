/*
 * Holds the texts for special instructions in the cart and popup, plus an item-level switch and a
 * length limit. All are read by Gson and exposed through getters only.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialInstructions implements Serializable {

    @Expose
    @SerializedName("cart_title")
    private String cartTitle;

    @Expose
    @SerializedName("popup_title")
    private String popupTitle;

    @Expose
    @SerializedName("placeholder_text")
    private String placeholderText;

    @Expose
    @SerializedName("help_text")
    private String helpText;

    /**
     * Sent as an integer. Only 1 means enabled, so 0, 2 or a missing key all read as disabled.
     */
    @Expose
    @SerializedName("should_enable_item_level_instructions")
    private int itemLevelInstructionsEnabled;

    /**
     * Stays -1 when the JSON omits the key, because Gson builds the object through the default
     * constructor, which runs this initializer.
     */
    @Expose
    @SerializedName("max_text_length")
    private int maxTextLength = -1;

    public String getCartTitle() {
        return cartTitle;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public String getHelpText() {
        return helpText;
    }

    public boolean isItemLevelInstructionsEnabled() {
        return itemLevelInstructionsEnabled == 1;
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }
}
