/*
 * Loads restaurants from a pluggable data source and turns them into list items: a header built
 * from the source's title followed by one row per restaurant. refresh asks the source to load,
 * stores what comes back and then calls onStart2 on the contract when there is data, or onStop
 * when the list is null or empty. The id given to the constructor is passed to every row.
 */
package com.application.zomato.activities.recentRestaurants;

import com.application.zomato.newRestaurant.models.RestaurantItemRVData;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.application.zomato.user.beenThere.model.HeaderItemRVData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecentRestaurantsViewModel extends BasePresenter{

    private RecentRestaurantsDataSource dataSource;
    private List<? extends RestaurantCompact> restaurants;
    /**
     * Defaults to -1 and is passed unchanged into each row item.
     */
    private int currentRestaurantId = -1;

    public RecentRestaurantsViewModel(RecentRestaurantsViewModel.RecentRestaurantsDataSource dataSource, int currentRestaurantId) {
        this.dataSource = dataSource;
        this.currentRestaurantId = currentRestaurantId;
    }

    /**
     * Action type and data are unused by onAction, so any refresh runs the same load.
     */
    public void refresh() {
        onAction("", null);
    }

    @Override
    protected void onAction(String actionType, Map actionData) {

        // Without a data source nothing loads and the contract is never called.
        if (dataSource == null)
            return;

        dataSource.loadRestaurants(new RecentRestaurantsViewModel.RecentRestaurantsDataSource.DataSourceCallback() {
            @Override
            public void onDataReceived(ArrayList<? extends RestaurantCompact> restaurants) {
                // The list is stored before the contract check, so getItems can still return it
                // after finish has nulled the contract.
                RecentRestaurantsViewModel.this.restaurants = restaurants;
                if (contract == null) {
                    return;
                }
                // A null or empty list reports onStop; anything else reports onStart2.
                if (ListUtils.isEmpty(RecentRestaurantsViewModel.this.restaurants)) {
                    contract.onStop();
                } else {
                    contract.onStart2();
                }
            }

            @Override
            public void onLoadFinished() {
                // Calls onStart2 whatever was received, so the presenter re-reads the items and
                // shows the empty state if there are none.
                if (contract != null) {
                    contract.onStart2();
                }
            }
        });
    }

    private CustomUserBeenThereData buildHeader() {
        String title = dataSource == null ? "" : dataSource.getTitle();
        return new HeaderItemRVData(title);
    }

    /**
     * Returns null rather than an empty list when there are no restaurants, and the presenter
     * tests for that.
     */
    public ArrayList<CustomUserBeenThereData> getItems() {
        if (ListUtils.isEmpty(restaurants))
            return null;

        // For 3 restaurants this returns 4 items, the header at index 0 and the rows at 1 to 3.
        ArrayList<CustomUserBeenThereData> items = new ArrayList<>(restaurants.size() + 2);
        items.add(buildHeader());
        for (RestaurantCompact restaurant : restaurants) {
            items.add(new RestaurantItemRVData(restaurant, currentRestaurantId));
        }
        return items;
    }

    @Override
    protected void onEvent(String eventType, Map eventData) {

    }

    @Override
    public void finish() {
        // Nulling the contract before the base finish makes late data source callbacks stop at
        // their null checks.
        contract = null;
        super.finish();
    }

    public interface RecentRestaurantsDataSource {
        interface DataSourceCallback {
            void onDataReceived(ArrayList<? extends RestaurantCompact> items);

            void onLoadFinished();
        }

        void loadRestaurants(DataSourceCallback callback);

        String getTitle();
    }
}
