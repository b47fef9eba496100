/*
 * Wraps a ZSpecialMenu as a feed row with a fixed view type, share details and a bottom-separator
 * flag. Values read from the menu fall back to an empty string or false when zSpecialMenu is null.
 * Restaurant id and phone come from getRestaurantSnippetData with fallbacks of 0 or an empty
 * string. Only the separator flag can be changed after construction.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;
import com.zomato.zdatakit.userModals.UserCompact;

public class FeedSpecialMenuData extends FeedHeaderItemRvData implements ShareableRestaurantData, UniversalRvData {
    /**
     * Starts true, so the separator shows unless a caller turns it off through the setter.
     */
    private boolean showBottomSeparator = true;

    public ZSpecialMenu zSpecialMenu;

    public FeedSpecialMenuData(RestaurantCompact restaurantCompact, UserCompact userCompact, FeedHeaderSnippet.Type type, ZSpecialMenu zSpecialMenu) {
        super(restaurantCompact, userCompact, type);
        this.zSpecialMenu = zSpecialMenu;
    }

    @Override
    public String getId() {
        if (zSpecialMenu == null) {
            return "";
        }
        // Uses the menu set id string as is, with no conversion, unlike the numeric ids of the
        // event and promo rows.
        return zSpecialMenu.getMenuSetId();
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type type) {
        // Returns 124 no matter which arguments are passed.
        return 124;
    }

    @Override
    protected boolean shouldShowFeedType() {
        return false;
    }

    @Override
    public String getShareMessage() {
        if (zSpecialMenu == null) {
            return "";
        }
        return zSpecialMenu.getShareMessage();
    }

    public boolean showShareButton() {
        if (zSpecialMenu == null) {
            return false;
        }
        // The share button follows the menu's share-url flag, and a missing menu hides it.
        return zSpecialMenu.getShowShareUrl();
    }

    @Override
    public int getResId() {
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
    public boolean isShowBottomSeparator() {
        // Overrides the base getter, so this row's own flag decides whether the separator is
        // drawn.
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) { this.showBottomSeparator = showBottomSeparator; }
}
