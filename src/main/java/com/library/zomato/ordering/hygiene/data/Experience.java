package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The experience section: a title and paragraphs, each paragraph a list of text runs.
 */
public class Experience implements Serializable {

    /**
     * The paragraphs of the section under "sections".
     */
    public static class Desc implements Serializable {
        @SerializedName("sections") @Expose private List<List<Section>> sections;

        /**
         * Null when the JSON has no "sections"; an inner paragraph list may be null too.
         */
        public List<List<Section>> getSections() {
            return sections;
        }
    }

    @SerializedName("title") @Expose private String title;
    @SerializedName("desc") @Expose private Desc desc;

    public String getTitle() {
        return title;
    }

    /**
     * Null when "desc" is absent, so the section can carry a title alone.
     */
    public Desc getDesc() {
        return desc;
    }
}
