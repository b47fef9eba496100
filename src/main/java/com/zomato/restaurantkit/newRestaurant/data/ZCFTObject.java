/*
 * Holds a cost value from JSON: a display value, cost texts for normal and search use, a relative
 * value against a maximum, a 0/1 numeric flag and a non-numeric symbol.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZCFTObject implements Serializable {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("max_relative_value")
    @Expose
    private int maxRelativeValue;
    @SerializedName("relative_value")
    @Expose
    private int relativeValue;
    @SerializedName("cost_text")
    @Expose
    private String costText;

    @SerializedName("cost_extra_text")
    @Expose
    private String costExtraText;

    @SerializedName("is_numeric")
    @Expose
    private int isNumeric;

    /**
     * The SerializedName string, not the field name, is the key that must match the payload.
     */
    @SerializedName("non_numberic_symbol")
    @Expose
    private String nonNumbericSymbol;

    @SerializedName("cost_text_search")
    @Expose
    private String costTextForSearch;


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCostText() {
        return costText;
    }

    public void setCostText(String costText) {
        this.costText = costText;
    }

    public String getCostExtraText() {
        return costExtraText;
    }

    public int getRelativeValue() {
        return relativeValue;
    }

    /**
     * Boxes the int field into an Integer, so it never returns null; a missing key gives 0.
     */
    public Integer getMaxRelativeValue() {
        return maxRelativeValue;
    }

    /**
     * True only when is_numeric is exactly 1; an absent key or any other value gives false.
     */
    public boolean getIsNumeric() {
        return isNumeric == 1;
    }

    public String getNonNumbericSymbol() {
        return nonNumbericSymbol;
    }

    public String getCostTextForSearch() {
        return costTextForSearch;
    }

}
