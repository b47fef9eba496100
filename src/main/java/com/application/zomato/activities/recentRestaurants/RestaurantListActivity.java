/*
 * Base screen for restaurant lists: subclasses supply the data source, the trigger page and the
 * trigger identifier, and this class wires them into a RecentRestaurantsPresenter. A row tap opens
 * the restaurant screen with the tapped restaurant and the tracking details, and, on the similar
 * restaurants page, also logs an analytics event.
 */
package com.application.zomato.activities.recentRestaurants;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.newRestaurant.g.RestaurantAnalytics;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public abstract class RestaurantListActivity extends RecyclerViewViewModelActivity {

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstance) {
        // The current restaurant id is read only when the trigger page is
        // "similar_restaurant_page"; every other page keeps -1.
        int resId = -1;
        if (getIntent() != null && getIntent().getExtras() != null
                && getTriggerPage().equals("similar_restaurant_page")) {
            resId = getIntent().getExtras().getInt("current_res_id_bundle_key", -1);
        }
        // createDataSource is called once here, so a subclass's source is fixed for the life of
        // this view model.
        return new RecentRestaurantsPresenter(new RecentRestaurantsViewModel(createDataSource(), resId), new RecentRestaurantsPresenter.RestaurantClickListener() {
            @Override
            public void onRestaurantClick(RestaurantCompact restaurant, int position) {
                if (getIntent() != null && getIntent().getExtras() != null
                        && getTriggerPage().equals("similar_restaurant_page")) {
                    // Analytics uses 0 as the default current id, while the view model above falls
                    // back to -1.
                    RestaurantAnalytics.Companion.similarRestaurantTapped("similar_restaurant_page", getIntent().getExtras().
                            getInt("current_res_id_bundle_key", 0), restaurant.getId(), position);
                }

                // The restaurant id and a stripped-down restaurant object travel in a bundle
                // stored under "Init".
                Bundle bundle = new Bundle();
                bundle.putInt("res_id", restaurant.getId());

                bundle.putSerializable("Restaurant", restaurant.getStrippedDownRestaurantObject());

                Intent intent = new Intent(RestaurantListActivity.this, TabbedRestaurantActivity.class);
                intent.putExtra("Init", bundle);

                // The source, trigger identifier, event type and trigger page are put into that
                // same bundle after it was handed to the intent, before the activity starts.
                bundle.putString("Source", RestaurantListActivity.this.getClass().getSimpleName());
                bundle.putString("trigger_identifier", getTriggerIdentifier());
                bundle.putString("event_type", "button_tap");
                bundle.putString("trigger_page", getTriggerPage());
                startActivity(intent);

            }

            @Override
            public boolean isNetworkAvailable() {
                // The presenter uses this to choose between the online and offline empty state.
                return NetworkUtils.isNetworkConnected(RestaurantListActivity.this);
            }
        });
    }

    /**
     * Called during createViewModel, so a subclass must be able to build its source before its own
     * setup has run.
     */
    protected abstract RecentRestaurantsViewModel.RecentRestaurantsDataSource createDataSource();

    protected abstract String getTriggerPage();

    protected abstract String getTriggerIdentifier();

}
