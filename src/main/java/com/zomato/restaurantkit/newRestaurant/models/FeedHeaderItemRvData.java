/*
 * Abstract feed row with a header snippet showing a restaurant and a user. The constructor builds
 * the snippet data once from the restaurant, the user, the header type and the subclass's feed
 * type. The view type is then resolved by the subclass from the feed type and header type stored
 * in that data.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

public abstract class FeedHeaderItemRvData extends FeedItemRvData {
    public FeedHeaderSnippet.SnippetData feedHeaderSnippetData;

    /**
     * getFeedType and shouldShowFeedType run inside this constructor, before subclass field
     * initializers have run, so overrides must not depend on subclass fields.
     */
    public FeedHeaderItemRvData(RestaurantCompact restaurantCompact, UserCompact userData, FeedHeaderSnippet.Type type) {
        feedHeaderSnippetData = buildSnippetData(restaurantCompact, userData, type,
                getFeedType(), shouldShowFeedType());
    }

    protected abstract int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type type);

    protected abstract FeedType getFeedType();

    /**
     * Defaults to hiding the feed-type label; subclasses can override it, subject to the
     * constructor rule above.
     */
    protected boolean shouldShowFeedType() {
        return false;
    }

    @Override
    public final int getType() {
        return resolveAndGetViewType(feedHeaderSnippetData.feedTypeData.getFeedType(),
                feedHeaderSnippetData.type);
    }

    private static FeedHeaderSnippet.SnippetData buildSnippetData(RestaurantCompact resCompact, UserCompact userData,
                                                                  FeedHeaderSnippet.Type headerType, FeedType feedType,
                                                                  boolean showFeedType) {
        FeedHeaderSnippet.SnippetData commonData = new FeedHeaderSnippet.SnippetData();
        commonData.type = headerType;
        commonData.feedTypeData = new FeedTypeView.FeedTypeData(feedType);

        RestaurantSnippetData restaurantSnippetData = RestaurantSnippetData.get(resCompact);
        // In the header variant the wishlist icon is hidden and the rating is cleared. It also
        // uses snippet type 4 and between-item padding as its top and bottom margin.
        restaurantSnippetData.setShowWishlistIcon(false);
        restaurantSnippetData.setRestaurantRating(null);
        restaurantSnippetData.setRestaurantSnippetType(4);
        restaurantSnippetData.setTopBottomMargin(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding));
        commonData.restaurantData = restaurantSnippetData;
        commonData.userData = UserSnippetData.Companion.get(userData);
        commonData.showFeedType = showFeedType;
        return commonData;
    }

    public RestaurantSnippetData getRestaurantSnippetData() {
        // The field is public and can be reassigned, so both getters return null if it has been
        // cleared.
        return feedHeaderSnippetData == null ? null : feedHeaderSnippetData.restaurantData;
    }

    public UserSnippetData getUserSnippetData() {
        return feedHeaderSnippetData == null ? null : feedHeaderSnippetData.userData;
    }
}
