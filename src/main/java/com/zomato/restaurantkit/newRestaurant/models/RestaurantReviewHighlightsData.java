/*
 * Holds a review-highlights row of type 113: highlight view models, a pinned-reviews flag and a
 * user rating. Only showUserRating can change after construction.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public class RestaurantReviewHighlightsData extends ToStringEqualityBase implements CustomRestaurantData {

    private List<ReviewHighlightViewModel> reviewHighlightViewModels;
    private boolean showPinnedReviews;
    /**
     * Starts true, so the user's rating shows unless the setter hides it.
     */
    private boolean showUserRating = true;
    private UserRating rating;

    public RestaurantReviewHighlightsData(List<ReviewHighlightViewModel> reviewHighlightViewModels,
                                          boolean showPinnedReviews,
                                          UserRating rating) {
        this.reviewHighlightViewModels = reviewHighlightViewModels;
        this.showPinnedReviews = showPinnedReviews;
        this.rating = rating;
    }

    public UserRating getRating() { return rating; }

    public List<ReviewHighlightViewModel> getReviewHighlightViewModels() {
        return reviewHighlightViewModels;
    }

    public boolean isShowPinnedReviews() {
        return showPinnedReviews;
    }

    public boolean isShowUserRating() {
        return showUserRating;
    }

    public void setShowUserRating(boolean showUserRating) {
        this.showUserRating = showUserRating;
    }

    @Override
    public int getType() {
        return 113;
    }

    @Override
    public String toString() {
        // A fixed string means that under the inherited toString equality any two highlight rows
        // compare equal, whatever their contents.
        return "Review Highlights";
    }
}
