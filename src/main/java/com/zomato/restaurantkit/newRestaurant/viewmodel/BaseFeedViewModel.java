/*
 * Base class for shareable restaurant feed cards. The constructor turns one Callback into two
 * click listeners, which pass the subclass's current getItem() to onItemClick or onShareClick and
 * do nothing when the callback is null. Subclasses supply getItem() and getBadgeCount(), which are
 * read at click or bind time, so they reflect the item set last.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.models.ShareableRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.ItemActionsViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.RestaurantInfoViewModel;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public abstract class BaseFeedViewModel<T extends ShareableRestaurantData> extends ItemViewModel<T>
        implements ItemActionsViewModel, RestaurantInfoViewModel {
    public interface Callback {
        void onItemClick(ShareableRestaurantData item);

        void onShareClick(ShareableRestaurantData item);
    }

    public View.OnClickListener itemClickListener;
    public View.OnClickListener shareClickListener;

    /**
     * Both lambdas capture callback, so this one callback receives every item and share click for
     * the life of the view model.
     */
    public BaseFeedViewModel(final Callback callback) {
        itemClickListener = view -> handleItemClick(callback, view);
        shareClickListener = view -> handleShareClick(callback, view);
    }

    private void handleItemClick(final Callback callback, final View view) {
        if (callback == null) {
            return;
        }
        callback.onItemClick(getItem());
    }

    private void handleShareClick(final Callback callback, final View view) {
        if (callback == null) {
            return;
        }
        callback.onShareClick(getItem());
    }

    @Override
    public View.OnClickListener getClickListener() {
        return shareClickListener;
    }

    @Override
    public int getItemPosition() {
        // Subclasses in this package return View.VISIBLE (0) or View.GONE (8) from getBadgeCount.
        // A GONE share button therefore yields the side padding, and a VISIBLE one yields 0.
        return getBadgeCount() != 0 ?  ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) : 0;
    }

    @Override
    public int getDisplayOrder() {
        // Returns a resolved color int, not a resource id, and subclasses may override it.
        return ResourceUtils.getColor(R.color.z_red);
    }

    @Override
    public int getCardType() {
        return -1;
    }

    public abstract T getItem();
}
