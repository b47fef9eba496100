package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What reviews say about a restaurant, one score (0 to 5) a section such as food or service.
 */
public class ReviewHighlights implements Serializable {

    /**
     * Null, not an empty list, when the JSON omits sections.
     */
    @Expose @SerializedName(value = "sections") private ArrayList<Section> sections;

    public ArrayList<Section> getSections() {
        return sections;
    }

    public static class Section implements Serializable {
        @Expose @SerializedName(value = "title") private String sectionTitle;
        /**
         * The score is a primitive float, so a missing score reads as 0, the same as a real zero.
         */
        @Expose @SerializedName(value = "score") private float score;

        public String getSectionTitle() { return sectionTitle; }
        public float getScore() { return score; }
    }
}
