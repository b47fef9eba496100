/*
 * A ReviewRvData row of type 115 whose equality is stricter than the parent's. The parent check
 * must pass first, and then the review id, the user's followed-by-browser state and follower count
 * must match.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.mvvm.models.ReviewRvData;
import com.zomato.zdatakit.restaurantModals.Review;

public class RestaurantReviewData extends ReviewRvData implements CustomRestaurantData {

    public RestaurantReviewData(Review review) {
        super(review);
    }

    @Override
    public boolean equals(Object o) {
        // Short-circuit order means the extra comparison runs only after the parent equality
        // holds. A follow toggle or a count change from 10 to 11 makes the row unequal, even when
        // the parent check alone would pass.
        return super.equals(o) && isFollowerCountChanged((RestaurantReviewData)o);
    }

    /**
     * True only when the review id, followed-by-browser state and follower count all match.
     */
    private boolean isFollowerCountChanged(RestaurantReviewData otherRestaurantReviewData){
        if(otherRestaurantReviewData != null){
            if(otherRestaurantReviewData.getReview().getReviewId() != this.getReview().getReviewId()){
                return false;
            }
            if(otherRestaurantReviewData.getReview().getUser().getFollowedByBrowser() != this.getReview().getUser().getFollowedByBrowser()) {
                return false;
            }
            return otherRestaurantReviewData.getReview().getUser().getFollowersCount() == this.getReview().getUser().getFollowersCount();
        }
        // A null argument is never equal.
        return false;
    }

    @Override
    public int getType() {
        return 115;
    }

}
