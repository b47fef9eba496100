/*
 * Builds a rating feed item from a NewsFeed, taking the restaurant from the first subject and the
 * user from the first actor, plus groupId, friendly time and, for RATE actions only, the first
 * object's rating. It also decides whether to offer adding a review or photo, which needs the
 * item's user to match the given userId and the restaurant to have no review yet. getId returns
 * the feed's groupId.
 */
package com.application.zomato.user.profile.model;

import com.application.zomato.data.NewsFeed;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.userModals.UserRating;

public class FeedRatingItemRvData extends FeedHeaderItemRvData {

    public boolean showAddReviewPhotoSnippet;
    public UserRating userRating;
    public String groupId;
    public String friendlyTime;

    protected FeedRatingItemRvData(NewsFeed newsFeed, int userId, FeedHeaderSnippet.Type type) {
        super(
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getSubjects()) ? newsFeed.getSubjects().get(0).getRestaurant() : null,
                newsFeed != null && !ListUtils.isEmpty(newsFeed.getActors()) ? newsFeed.getActors().get(0).getUser() : null,
                type
        );
        showAddReviewPhotoSnippet = false;
        groupId = newsFeed.getGroupId();
        friendlyTime = newsFeed.getFriendlyTime();

        // The super constructor has already filled the header data, so both checks see this item's
        // user and restaurant; e.g. uid 42 with userId 42 on an unreviewed restaurant turns the
        // snippet on.
        if (getUserSnippetData() != null && getUserSnippetData().getUid() == userId && !isRestaurantReviewed()) {
            showAddReviewPhotoSnippet = true;
        } else {
            showAddReviewPhotoSnippet = false;
        }

        if (!newsFeed.getAction().equals("RATE")) {
            userRating = null;
        } else {
            // Reads the first object's rating, or null when there are no objects or the first one
            // is null.
            userRating = !ListUtils.isEmpty(newsFeed.getObjects()) && newsFeed.getObjects().get(0) != null ? newsFeed.getObjects().get(0).getRating() : null;
        }
    }

    /**
     * A missing restaurant counts as not reviewed, so only existing restaurant data flagged as
     * reviewed returns true.
     */
    private boolean isRestaurantReviewed() {
        return getRestaurantSnippetData() != null && getRestaurantSnippetData().isHasRestaurantReview();
    }

    public FeedRatingItemRvData(NewsFeed newsFeed, int userId) {
        this(newsFeed, userId, FeedHeaderSnippet.Type.RESTAURANT_USER);
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    public String getId() {
        return groupId;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        return 2;
    }
}
