/*
 * Creates the row views for menu thumbnails in an item adapter. When the adapter asks for the
 * menu-thumb view type, it inflates the thumbnail layout, binds a new view model to it and wraps
 * both in a MenuThumbViewHolder. Every view model it builds gets the one click listener given to
 * the constructor, so each thumbnail reports its taps to the same place.
 */
package com.zomato.restaurantkit.newRestaurant.menuthumb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.binding.ItemResMenuThumbBinding;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.viewholders.MenuThumbViewHolder;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;

public class MenuThumbDelegate extends ItemAdapter<CustomRestaurantData> {

    /**
     * Passed unchanged to each MenuThumbViewModel this delegate creates. The constructor does not
     * check it for null.
     */
    private ThumbClickListener listener;
    public MenuThumbDelegate(ThumbClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_RESTAURANT_MENU_THUMB (104) is handled here; any other view type returns null
        // instead of a holder.
        if (viewType == CustomRestaurantData.TYPE_RESTAURANT_MENU_THUMB) {
            return createThumbViewHolder(parent);
        }
        return null;
    }

    private BindingViewHolder createThumbViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves adding it to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_menu_thumb, parent, false);
        MenuThumbViewModel menuThumbViewModel = new MenuThumbViewModel(listener);
        ItemResMenuThumbBinding binding = ItemResMenuThumbBinding.bind(view);
        binding.setViewModel(menuThumbViewModel);
        return new MenuThumbViewHolder(binding, menuThumbViewModel);
    }

    public interface ThumbClickListener {
        /**
         * Receives the URL and title arrays along with the position of the tapped thumbnail.
         */
        void onMenuItemClick(String [] url, int position, String [] title);
    }

}
