package com.library.zomato.ordering.nitro.menu.customisation.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Colours of a combo tab in one navigation state: border, background and text, as color strings.
 */
public class Active implements Serializable {
    /**
     * Kept as raw strings; nothing here checks that they parse as colours. Serializable, with
     * String fields only, so it can go into a Bundle.
     */
    @Expose
    @SerializedName("border_color")
    private String borderColor;
    @Expose
    @SerializedName("bg_color")
    private String bgColor;
    @Expose
    @SerializedName("txt_color")
    private String txtColor;

    public String getBorderColor() {
        return borderColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTxtColor() {
        return txtColor;
    }
}
