/*
 * Gson-mapped filter option with titles, key, value, type, glyph and an applied flag that is
 * stored as an integer. Callers read and write that flag as a boolean through isApplied and
 * setIsApplied. The class is Serializable, so instances can be stored as Serializable extras.
 */
package com.application.zomato.activities.brandpage.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterData implements Serializable {
    @Expose
    @SerializedName(value = "display_title")
    private String displayTitle;

    @Expose
    @SerializedName(value = "key")
    private String key;

    @Expose
    @SerializedName(value = "value")
    private String value;

    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "short_title")
    private String shortTitle;

    @Expose
    @SerializedName(value = "glyph")
    private String glyph;

    /**
     * Kept as an Integer to match the JSON number. It defaults to 0 when the key is absent,
     * because Gson runs the implicit no-arg constructor and its initialiser before it fills
     * fields.
     */
    @Expose
    @SerializedName(value = "is_applied")
    private Integer isApplied = 0;
    /**
     * Unlike the fields above, this has no Gson annotations, and in this class it is set only
     * through setSortTypeApplied.
     */
    private String sortTypeApplied;

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * Any non-zero value counts as applied, so a server value of 2 reads as true.
     */
    public boolean isApplied() {
        return isApplied != 0;
    }

    /**
     * Normalises the flag to 1 or 0, so a parsed value of 2 becomes 1 once it is set again through
     * this method.
     */
    public void setIsApplied(boolean isApplied) {
        if (isApplied) {
            this.isApplied = 1;
        } else {
            this.isApplied = 0;
        }

    }

    public String getGlyph() {
        return glyph;
    }

    public void setGlyph(String glyph) {
        this.glyph = glyph;
    }

    public String getSortTypeApplied() {
        return sortTypeApplied;
    }

    public void setSortTypeApplied(String sortTypeApplied) {
        this.sortTypeApplied = sortTypeApplied;
    }
}
