/*
 * Gson model for one named category of reviews, holding its total count, category id, empty-state
 * message and a page of review containers. getReviews unwraps the containers into a new list of
 * Review objects.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewSection implements Serializable {

    @Expose
    @SerializedName(value = "name")
    private String name;
    /**
     * An int, so it reads 0 when the key is absent.
     */
    @Expose
    @SerializedName(value = "total_count")
    private int totalCount;
    @Expose
    @SerializedName(value = "reviews_array")
    private List<Review.Container> reviews;
    @Expose
    @SerializedName(value = "category_id")
    private String categoryId;
    @Expose
    @SerializedName(value = "empty_state_message")
    private String emptyStateMessage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns an empty list when reviews_array is missing or empty. Otherwise each container's
     * review is added without a null check, so the list keeps one entry per container.
     */
    public ArrayList<Review> getReviews() {
        ArrayList<Review> array = new ArrayList<>(1);
        if (!ListUtils.isEmpty(reviews)) {

            for (Review.Container container : reviews) {
                array.add(container.getReview());
            }

        }

        return array;
    }

    /**
     * Text for a section that has no reviews; null when the key is absent.
     */
    public String getEmptyStateMessage() {
        return emptyStateMessage;
    }

    public void setEmptyStateMessage(String emptyStateMessage) {
        this.emptyStateMessage = emptyStateMessage;
    }
}
