/*
 * Review row for the expert page that reuses the user-journey review item but turns off its
 * feed-type display.
 */
package com.application.zomato.user.expertDetail.model;

import com.application.zomato.user.profile.model.journey.UserJourneyReviewItemRvData;
import com.zomato.zdatakit.restaurantModals.Review;

public class ExpertReviewData extends UserJourneyReviewItemRvData {
    public ExpertReviewData(Review review) {
        super(review);
    }

    @Override
    protected boolean shouldShowFeedType() {
        return false;
    }
}
