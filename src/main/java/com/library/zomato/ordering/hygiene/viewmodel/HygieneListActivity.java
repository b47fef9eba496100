/*
 * Drives a linear recycler list of hygiene rating rows with a status overlay. The constructor
 * wires the overlay's refresh click to a reload, creates a HygieneRatingViewModel with a callback
 * contract and starts the first load. The contract's callbacks set the overlay type (0, 2 or 1,
 * the last also with an ncv type) and pass the overlay to onRestaurantClicked. onStart2 also
 * replaces the adapter's items with the repository's built rows. Deeplink taps from the adapter
 * reach the Listener together with the repository's restaurant.
 */
package com.library.zomato.ordering.hygiene.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.hygiene.model.HygieneRatingAdapter;
import com.library.zomato.ordering.hygiene.model.HygieneRatingViewModel;
import com.library.zomato.ordering.hygiene.model.InitModel;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewOverlayViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.List;

public class HygieneListActivity extends RecyclerViewOverlayViewModel {

    private Listener listener;
    private HygieneRatingViewModel repository;
    private HygieneRatingAdapter dataSource;

    /**
     * Supplied by the host: isRatingEnabled picks the ncv type in onStop, and onSelected receives
     * each tapped deeplink.
     */
    public interface Listener {
        boolean isRatingEnabled();

        void onSelected(String deeplink, RestaurantCompact restaurantCompact);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    protected ItemAdapter createAdapter2() {
        return onPreUnlock();
    }

    /**
     * Keeps the adapter in dataSource; the onStart2 callback casts getAdapter() to
     * HygieneRatingAdapter, so this method must keep returning that type.
     */
    protected HygieneRatingAdapter onPreUnlock() {
        dataSource = new HygieneRatingAdapter(createCallback());
        return dataSource;
    }

    public HygieneListActivity(Listener listener, InitModel init) {
        this.listener = listener;
        overlay.setNcvRefreshClickListener(v -> {
            loadHygieneListData(v);
        });
        repository = new HygieneRatingViewModel(init, new BasePresenter.ViewContract() {
            @Override
            public void onStart2() {
                overlay.setOverlayType(0);
                onRestaurantClicked(overlay);
                ((HygieneRatingAdapter) getAdapter()).replaceItems2(getItems());
            }

            @Override
            public void onResume2() {
                overlay.setOverlayType(2);
                onRestaurantClicked(overlay);
            }

            @Override
            public void onStop() {
                // Defaults to 1 when no listener is set; with a listener, rating enabled gives 1
                // and disabled gives 0.
                int ncvType = 1;
                if (HygieneListActivity.this.listener != null) {
                    ncvType = HygieneListActivity.this.listener.isRatingEnabled() ? 1 : 0;
                }
                overlay.setOverlayType(1);
                overlay.setNcvType(ncvType);
                onRestaurantClicked(overlay);
            }

            @Override
            public void onPreUnlock() {

            }
        });
        repository.loadHygieneData();
    }

    public HygieneRatingAdapter.DeeplinkListener createCallback() {
        return this::notifyListener;
    }

    private void notifyListener(String deeplink) {
        // Taps are dropped when no listener is set, and the restaurant is read from the repository
        // at tap time.
        if (listener != null)
            listener.onSelected(deeplink, repository.getRestaurant());
    }

    private void loadHygieneListData(View view) {
        repository.loadHygieneData();
    }

    private List<? extends RvItem> getItems() {
        return repository.buildItems();
    }

    @Override
    public void onDestroy() {
        repository.finish();
        super.onDestroy();
    }
}
