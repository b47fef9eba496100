/*
 * Journey rating item: reuses the rating item's NewsFeed parsing and add-review check, switching
 * only to a restaurant-only header and showing the feed type, which stays REVIEW.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.data.NewsFeed;
import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class UserJourneyRatingRvData extends FeedRatingItemRvData {

    public UserJourneyRatingRvData(NewsFeed newsFeed, int userId) {
        super(newsFeed, userId, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    protected boolean shouldShowFeedType() {
        return true;
    }
}
