/*
 * Gson model wrapping the list of review sections found under the review_section key.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReviewSectionsList implements Serializable {

    @Expose
    @SerializedName(value = "review_section")
    List<ReviewSection> reviewSections;

    /**
     * Returns the stored list itself, which is null when the key is absent.
     */
    public List<ReviewSection> getReviewSections() {
        return reviewSections;
    }

    public void setReviewSections(List<ReviewSection> reviewSections) {
        this.reviewSections = reviewSections;
    }

}
