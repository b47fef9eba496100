package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the hygiene rating means, with the texts of the button that shows and hides the rating
 * index.
 */
public class HygieneDescription implements Serializable {

    @SerializedName("title") @Expose private String title;
    @SerializedName("desc") @Expose private String desc;
    @SerializedName("see_rating_index_text") @Expose private String seeRatingIndexText;
    @SerializedName("see_less_text") @Expose private String seeLessText;

    /**
     * Used by Gson when parsing; every field stays null unless the JSON carries it.
     */
    public HygieneDescription() {
    }

    /**
     * Builds a locally made description; the rating index button texts stay null.
     */
    public HygieneDescription(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Null when the JSON has no "see_rating_index_text"; the same holds for the see-less text.
     */
    public String getSeeRatingIndexText() {
        return seeRatingIndexText;
    }

    public String getSeeLessText() {
        return seeLessText;
    }
}
