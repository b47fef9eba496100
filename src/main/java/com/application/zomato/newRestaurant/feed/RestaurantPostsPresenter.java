/*
 * Holds a restaurant's posts and compact record from the arguments, builds the feed header, and
 * keeps the wishlist flag in step with upload results. toggleWishlist flips the flag at once and
 * sends the change through UploadManager. onRecordUpdated later reverts the flag on failure or
 * corrects it on success, telling the view whenever the flag changes. The constructor registers
 * the presenter as a listener and finish removes it, so each instance must be finished.
 */
package com.application.zomato.newRestaurant.feed;

import android.os.Bundle;

import com.application.zomato.upload.UploadManager;
import com.zomato.restaurantkit.newRestaurant.models.FeedPageHeader;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZMerchantPost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RestaurantPostsPresenter extends BasePresenter<WishlistView> implements DataChangeListener {
    /**
     * Package-private so the detail presenter in this package can replace its contents.
     */
    List<ZMerchantPost> posts = new ArrayList<>();
    protected RestaurantCompact restaurant;

    public RestaurantPostsPresenter(WishlistView contract, Bundle arguments) {
        super(arguments);
        this.contract = contract;

        if (arguments.containsKey("merchant_posts")) {
            posts.addAll((Collection<ZMerchantPost>) arguments.getSerializable("merchant_posts"));
        }

        if (arguments.containsKey("res_detail")) {
            restaurant = (RestaurantCompact) arguments.getSerializable("res_detail");
        }

        UploadManager.addListener(this);
    }

    public List<FeedRecyclerViewData> getFeedItems() {
        // Returns null rather than an empty list when no restaurant was passed. Otherwise it
        // returns a single header with the name and locality.
        if (restaurant == null) return null;

        List<FeedRecyclerViewData> data = new ArrayList<>();
        data.add(new FeedPageHeader(restaurant.getName(), restaurant.getLocalityVerbose()));
        return data;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void reload() {
        onEvent(null, null);
    }

    @Override
    protected void onEvent(String name, Map<String, String> data) {
        if (contract != null) {
            ((WishlistView) contract).onPreUnlock();
        }
    }

    @Override
    protected void onAction(String actionId, Map<String, String> data) {

    }

    public List<ZMerchantPost> getPosts() {
        return posts;
    }

    public boolean toggleWishlist(boolean doWishlist) {
        // Without a restaurant nothing is sent and false is returned. Otherwise the local flag
        // changes before any upload result arrives.
        if (restaurant == null) return false;

        restaurant.setWishlistFlag(doWishlist);
        UploadManager.favoriteRestaurant(restaurant.getId(), doWishlist ? 1 : 0);
        return true;
    }

    public boolean isWishlisted() {
        return restaurant != null && restaurant.isUserWishlist();
    }

    @Override
    public void onRecordRemoved(int eventType, int id, String tag, Object data) {
        //Not needed
    }

    @Override
    public void onRecordUpdated(int eventType, int uid, int id, Object object, int operation, boolean success, String tag) {
        // Worked through after toggleWishlist(true): a successful 600 for this id finds the flag
        // already true and notifies nothing, while a failed 600 sets it back to false and tells
        // the view false. Events for other ids and all other event types are ignored.
        if (eventType == 600 || eventType == 601) {
            boolean favoured = eventType == 600;

            if (restaurant == null) return;

            if (restaurant.getId() == id) {
                if (!success) {
                    restaurant.setWishlistFlag(!favoured);

                    if (contract != null) {
                        ((WishlistView) contract).onWishlistChanged(restaurant.isUserWishlist());
                    }
                } else if (favoured != restaurant.isUserWishlist()) {
                    restaurant.setWishlistFlag(favoured);

                    if (contract != null) {
                        ((WishlistView) contract).onWishlistChanged(favoured);
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        UploadManager.removeListener(this);
        super.finish();
    }
}
