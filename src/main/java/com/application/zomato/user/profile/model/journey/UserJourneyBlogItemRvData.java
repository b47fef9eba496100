/*
 * Blog entry for the user journey: built like the journey review item with a restaurant-only
 * header, it keeps the REVIEW feed type but uses view type 4, as the feed blog item does, and
 * shows the feed type.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.data.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.restaurantModals.Review;

public class UserJourneyBlogItemRvData extends UserJourneyReviewItemRvData {

    public UserJourneyBlogItemRvData(Review review) {
        super(review);
    }

    public UserJourneyBlogItemRvData(NewsFeed newsFeed) {
        super(newsFeed);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        return 4;
    }

    @Override
    protected boolean shouldShowFeedType() {
        return true;
    }
}
