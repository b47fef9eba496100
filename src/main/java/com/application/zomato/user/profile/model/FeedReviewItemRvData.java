/*
 * Review feed item holding a Review plus the restaurant and user for its header. Every constructor
 * funnels into the protected four-argument one: a Review supplies its own restaurant and user,
 * while a NewsFeed supplies its first subject's restaurant, first actor's user and first object's
 * review, and also sets groupId. Unlike the photo item, getId uses the review id rather than
 * groupId.
 */
package com.application.zomato.user.profile.model;

import com.application.zomato.data.NewsFeed;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.UserCompact;

public class FeedReviewItemRvData extends FeedHeaderItemRvData {

    public Review review;
    /**
     * Set only by the NewsFeed constructor; getId does not read it.
     */
    public String groupId = "";

    protected FeedReviewItemRvData(RestaurantCompact restaurantCompact, UserCompact userCompact, Review review, FeedHeaderSnippet.Type type) {
        super(restaurantCompact, userCompact, type);
        this.review = review;
    }

    protected FeedReviewItemRvData(NewsFeed newsFeed, FeedHeaderSnippet.Type type) {
        this(
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getSubjects()) ? newsFeed.getSubjects().get(0).getRestaurant() : null,
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getActors()) ? newsFeed.getActors().get(0).getUser() : null,
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getObjects()) ? newsFeed.getObjects().get(0).getReview() : null,
                type
        );
        groupId = newsFeed.getGroupId();
    }

    public FeedReviewItemRvData(Review review, FeedHeaderSnippet.Type type) {
        // review must be non-null, since its restaurant and user are read before delegating.
        this(review.getRestaurant(), review.getUser(), review, type);
    }

    public FeedReviewItemRvData(Review review) {
        this(review, FeedHeaderSnippet.Type.RESTAURANT_USER);
    }

    public FeedReviewItemRvData(NewsFeed newsFeed) {
        this(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_USER);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    public String getId() {
        // Returns "" when there is no review, e.g. for a NewsFeed with no objects.
        return review == null ? "" : review.getId();
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        // Ignores both arguments; 0 is the review view type, which the blog subclasses override
        // with 4.
        return 0;
    }

}
