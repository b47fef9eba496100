/*
 * Drives a recycler list of recent or similar restaurants with a loading, empty or content
 * overlay. The presenter attaches itself as the view contract of a RecentRestaurantsViewModel,
 * asks it to refresh and turns its callbacks into overlay changes or into new adapter items. Row
 * taps and network checks are passed on to the RestaurantClickListener it was given.
 */
package com.application.zomato.activities.recentRestaurants;

import android.view.View;

import com.application.zomato.user.beenThere.adapter.BeenThereAdapter;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel;
import com.zomato.zdatakit.callbacks.ClickListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public class RecentRestaurantsPresenter extends RecyclerViewOverlayViewModel {
    private ClickListener refreshListener;
    private RestaurantClickListener clickListener;
    private RecentRestaurantsViewModel viewModel;

    public RecentRestaurantsPresenter(RecentRestaurantsViewModel viewModel, RestaurantClickListener restaurantClickListener) {
        this.clickListener = restaurantClickListener;

        // The listener has to exist before it is handed to the overlay data, otherwise the refresh
        // button would get null.
        createRefreshListener();
        getOverlayData().setNcvRefreshClickListener(refreshListener);
        bindViewModel(viewModel);
        // bindViewModel must come first: it stores this.viewModel and sets the contract, so
        // results from this refresh have somewhere to go.
        this.viewModel.refresh();
    }

    private void createRefreshListener() {
        refreshListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.refresh();
            }
        };
    }

    private void bindViewModel(RecentRestaurantsViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.setContract(new BasePresenter.ViewContract() {
            @Override
            public void onStart2() {
                // The items come from getItems, which returns null for no restaurants and
                // otherwise a header followed by one row per restaurant.
                setLoadingState(false);

                ArrayList<CustomUserBeenThereData> items = RecentRestaurantsPresenter.this.viewModel.getItems();
                if (ListUtils.isEmpty(items)) {
                    showEmptyState(true);
                } else {
                    ((BeenThereAdapter) getAdapter()).replaceItems(items);
                }
            }

            @Override
            public void onResume2() {
                // Clears the empty overlay first and then sets the loading one, so loading is what
                // remains on screen.
                showEmptyState(false);
                setLoadingState(true);
            }

            @Override
            public void onStop() {

                // Ends the loading overlay and then shows the empty state, whose kind depends on
                // the network check.
                setLoadingState(false);
                showEmptyState(true);
            }

            @Override
            public void onPreUnlock() {
            }
        });
    }

    /**
     * With no click listener the network check reports false, so the empty state then uses the
     * offline variant.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            if (isNetworkConnected()) {
                getOverlayData().setNcvType(1);
            } else {
                getOverlayData().setNcvType(0);
            }
            getOverlayData().setOverlayType(1);
        } else {
            getOverlayData().setOverlayType(0);
        }

        // Each overlay change is pushed through onRestaurantClicked with the current overlay data.
        onRestaurantClicked(getOverlayData());
    }

    private void setLoadingState(boolean loading) {
        if (loading) {
            getOverlayData().setOverlayType(2);
        } else {
            getOverlayData().setOverlayType(0);
        }

        onRestaurantClicked(getOverlayData());
    }

    // Not named createAdapter: that is the base view model's own hook, which the list's binding calls
    // for the one adapter the view model keeps (getAdapter); a new adapter there got no items.
    private BeenThereAdapter buildAdapter() {
        return new BeenThereAdapter(createAdapterClickListener());
    }

    @Override
    protected ItemAdapter createAdapter2() {
        return buildAdapter();
    }

    private BeenThereAdapter.ItemClickListener createAdapterClickListener() {
        return new BeenThereAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RestaurantCompact restaurantCompact, int position) {
                // Row taps are ignored when no click listener was given.
                if (clickListener != null) {
                    clickListener.onRestaurantClick(restaurantCompact, position);
                }
            }
        };
    }

    private boolean isNetworkConnected() {
        return clickListener != null ? clickListener.isNetworkAvailable() : false;
    }

    @Override
    public void onDestroy() {
        // finish nulls the view model's contract, so callbacks still in flight cannot reach this
        // presenter after it is destroyed.
        viewModel.finish();
        viewModel = null;
        super.onDestroy();
    }

    public interface RestaurantClickListener {
        void onRestaurantClick(RestaurantCompact restaurantCompact, int position);

        boolean isNetworkAvailable();
    }

}
