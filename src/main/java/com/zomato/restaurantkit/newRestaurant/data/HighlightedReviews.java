/*
 * Holds a titled set of highlighted reviews with a total count. The reviews arrive wrapped in
 * Review.Container objects, and getReviews unwraps them.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;
import java.util.ArrayList;

public class HighlightedReviews implements Serializable {
    @SerializedName("title")
    @Expose
    String title = "";

    @SerializedName("total_count")
    @Expose
    int totalCount;

    @SerializedName("reviews")
    @Expose
    ArrayList<Review.Container> reviews = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Skips null containers and containers that hold no review, and returns an empty list when the
     * stored list is empty. The result is never null and is a new list on every call, so changing
     * it leaves the stored containers untouched.
     */
    public ArrayList<Review> getReviews() {
        ArrayList<Review> reviews = new ArrayList<>();
        if (!ListUtils.isEmpty(this.reviews)) {
            for (Review.Container container : this.reviews) {
                if (container != null && container.getReview() != null) {
                    reviews.add(container.getReview());
                }
            }
        }

        return reviews;
    }

    public void setReviews(ArrayList<Review.Container> reviews) {
        this.reviews = reviews;
    }
}
