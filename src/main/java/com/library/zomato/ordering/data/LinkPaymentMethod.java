package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment method to link, as the cart offers it; shown on the pay button when it has a display
 * text.
 */
public class LinkPaymentMethod implements Serializable {

    /**
     * This is null when the response has no display_text, since no default is set.
     */
    @SerializedName("display_text")
    @Expose
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }
}
