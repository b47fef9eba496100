/*
 * Journey review item built from a NewsFeed or a Review just like the feed review item, but always
 * with a restaurant-only header and with the feed type shown; the journey blog item extends it.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.data.NewsFeed;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.Review;

public class UserJourneyReviewItemRvData extends FeedReviewItemRvData {

    public UserJourneyReviewItemRvData(NewsFeed newsFeed) {
        super(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyReviewItemRvData(Review review) {
        super(review, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    protected boolean shouldShowFeedType() {
        return true;
    }
}
