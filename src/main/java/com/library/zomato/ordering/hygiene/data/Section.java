package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A run of text within a paragraph of the experience section; a run whose link type is
 * "deeplink" opens its link when tapped.
 */
public class Section implements Serializable {

    @SerializedName("text") @Expose private String text;
    @SerializedName("link_type") @Expose private String linkType;
    @SerializedName("link") @Expose private String link;

    public String getText() {
        return text;
    }

    public String getLinkType() {
        return linkType;
    }

    /**
     * The target a deeplink run opens; null when the JSON has no "link".
     */
    public String getLink() {
        return link;
    }
}
