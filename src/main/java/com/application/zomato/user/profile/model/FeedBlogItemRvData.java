/*
 * Reuses the review item's construction from a Review or NewsFeed unchanged, but reports the BLOG
 * feed type and view type 4 instead of the parent's 0, so blog entries can be told apart from
 * plain reviews by view type.
 */
package com.application.zomato.user.profile.model;

import com.application.zomato.data.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.restaurantModals.Review;

public class FeedBlogItemRvData extends FeedReviewItemRvData {

    public FeedBlogItemRvData(Review review) {
        super(review);
    }

    public FeedBlogItemRvData(NewsFeed newsFeed) {
        super(newsFeed);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.BLOG;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        return 4;
    }
}
