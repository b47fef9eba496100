package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The option picked for one of the restaurant's booking parameters (its name and label, and the
 * option's value and label).
 */
public class Mapping implements Serializable {

    /**
     * All four fields are strings under the server's key names; a missing key leaves the field
     * null.
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("option_value")
    @Expose
    private String optionValue;

    @SerializedName("option_label")
    @Expose
    private String optionLabel;

    public String getName() {
        return name;
    }

    /**
     * The setters let the app build a mapping itself rather than only read one from a response.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public void setOptionLabel(String optionLabel) {
        this.optionLabel = optionLabel;
    }
}
