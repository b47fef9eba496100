/*
 * Abstract list item for a bank offer on the restaurant page that also acts as an impression
 * tracker. Its view type is fixed to TYPE_BANK_ITEM. It builds a tracking id from that type and
 * the offer's bank type, and reports an impression as worth tracking only when the preferences
 * object has not already bookmarked that id.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.data.BankOffers;
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantPreferences;
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker;

public abstract class BankItemData implements CustomRestaurantData, ImpressionTracker {
    protected int resId;
    private String icon;
    private BankOffers bankOffer;
    /**
     * Stays false until setFirstItem is called; the constructor does not set it.
     */
    private boolean isFirstItem;
    protected RestaurantPreferences trackingIndex;

    public BankItemData(int resId, BankOffers bankOffer, RestaurantPreferences trackingIndex) {
        this.bankOffer = bankOffer;
        this.trackingIndex = trackingIndex;
        this.resId = resId;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public BankOffers getBankOffer() {
        return bankOffer;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BankItemData) {
            BankItemData dataObj = (BankItemData) obj;
            // Two items are equal when this item has a non-null offer equal to the other's, or
            // when Object.equals holds. With a null offer, only the same instance matches.
            return (bankOffer != null && bankOffer.equals(dataObj.bankOffer)) || super.equals(obj);
        }
        return super.equals(obj);
    }

    @Override
    public boolean shouldTrack() {
        // With no preferences object there is nothing to check, so impressions are not tracked.
        if (trackingIndex == null) {
            return false;
        }

        return !trackingIndex.isBookmarked(getTrackingId());
    }

    public String getTrackingId() {
        // String concatenation of the type and the bank type. With type 132 and a bank type of 7
        // the id is "1327"; a null offer gives "132null".
        return getType() + "" + (bankOffer == null ? "null" : bankOffer.getBankType());
    }
    @Override
    public int getType() {
        return TYPE_BANK_ITEM;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
