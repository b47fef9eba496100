/*
 * Wraps a ZEvent as a feed row built on FeedHeaderItemRvData and gives the list its id, a fixed
 * view type and share details through ShareableRestaurantData. Values read from the event fall
 * back to an empty string or false when zEvent is null. Restaurant id and phone come from
 * getRestaurantSnippetData and fall back to 0 or an empty string when it returns null.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.userModals.UserCompact;

public class FeedMerchantEventData extends FeedHeaderItemRvData implements ShareableRestaurantData, UniversalRvData {

    public ZEvent zEvent;

    public FeedMerchantEventData(RestaurantCompact restaurantCompact, UserCompact userCompact, FeedHeaderSnippet.Type type, ZEvent zEvent) {
        super(restaurantCompact, userCompact, type);
        this.zEvent = zEvent;
    }

    @Override
    public String getId() {
        if (zEvent == null) {
            return "";
        }
        // Appending an empty string turns the event id into its string form, so two rows for the
        // same event report the same id.
        return zEvent.getId() + "";
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type type) {
        // Ignores both arguments and returns 122, so every event row maps to one view type.
        return 122;
    }

    public boolean showShareButton() {
        if (zEvent == null) {
            return false;
        }
        // The share button follows the event's own share-url flag, and a missing event hides it.
        return zEvent.getShowShareUrl();
    }

    @Override
    public String getShareMessage() {
        if (zEvent == null) {
            return "";
        }
        return zEvent.getShareMessage();
    }

    @Override
    public int getResId() {
        // The restaurant id comes from the snippet data held by the base class, not from the
        // event.
        if (getRestaurantSnippetData() == null) {
            return 0;
        }
        return getRestaurantSnippetData().getResId();
    }

    @Override
    public String getPhoneNum() {
        if (getRestaurantSnippetData() == null) {
            return "";
        }
        return getRestaurantSnippetData().getRestaurantPhone();
    }

    @Override
    protected boolean shouldShowFeedType() {
        return false;
    }

    public boolean isTruncateText() {
        return false;
    }

}
