/*
 * Wraps a ZPromo as a feed row on FeedHeaderItemRvData, with the same shape as the event row but
 * its own view type. Promo values fall back to an empty string or false when zPromo is null.
 * Restaurant id and phone come from getRestaurantSnippetData and fall back to 0 or an empty string
 * when it returns null.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.userModals.UserCompact;

public class FeedMerchantPromoData extends FeedHeaderItemRvData implements ShareableRestaurantData, UniversalRvData {

    public ZPromo zPromo;

    public FeedMerchantPromoData(RestaurantCompact restaurantCompact, UserCompact userCompact, FeedHeaderSnippet.Type type, ZPromo zPromo) {
        super(restaurantCompact, userCompact, type);
        this.zPromo = zPromo;
    }

    @Override
    public String getId() {
        if (zPromo == null) {
            return "";
        }
        // Appending an empty string gives the promo id as text, and the row is keyed by it.
        return zPromo.getId() + "";
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    protected int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type type) {
        // Returns 123 for any feedType or type, so promo rows share a single view type.
        return 123;
    }

    @Override
    protected boolean shouldShowFeedType() {
        return false;
    }

    @Override
    public String getShareMessage() {
        if (zPromo == null) {
            return "";
        }
        return zPromo.getShareMessage();
    }

    public boolean showShareButton() {
        if (zPromo == null) {
            return false;
        }
        // The share button is shown only when a promo exists and its share-url flag is set.
        return zPromo.getShowShareUrl();
    }

    @Override
    public int getResId() {
        // Guards against missing snippet data, because the promo carries no restaurant id of its
        // own.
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

}
