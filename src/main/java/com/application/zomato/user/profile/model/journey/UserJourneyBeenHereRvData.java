/*
 * Journey version of the rating item: it keeps the same NewsFeed parsing and userId check and the
 * parent's view type 2, but uses a restaurant-only header, the BEEN_HERE feed type, and shows the
 * feed type.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.data.NewsFeed;
import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;

public class UserJourneyBeenHereRvData extends FeedRatingItemRvData {

    public UserJourneyBeenHereRvData(NewsFeed newsFeed, int userId) {
        super(newsFeed, userId, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.BEEN_HERE;
    }

    @Override
    protected boolean shouldShowFeedType() {
        return true;
    }
}
