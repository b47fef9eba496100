/*
 * Backs the place-search list: a RecyclerView adapter whose rows are a "use my current location"
 * entry followed by one row per predicted ZomatoLocation. Rows live in the inherited items field.
 * The constructor, updateLocations and showCurrentLocationOnly each put the current-location row
 * at index 0, while clearLocations leaves the list empty. Holders pair a data binding with a view
 * model, and taps go to the LocationListener2 given to the constructor.
 */
package com.application.zomato.activities.searchplace.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.databinding.PredictedLocationBinding;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.CurrentLocationBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.action.ActionTextModel;
import com.zomato.ui.android.nitro.action.ActionViewModel;

import java.util.ArrayList;

public class LocationListAdapter extends ItemAdapter<RvItem> {

    /**
     * May be null, in which case both click handlers do nothing.
     */
    private LocationListener2 listener;

    public LocationListAdapter(LocationListener2 listener) {
        super();
        this.listener = listener;
        // Starts from an empty list, so the adapter opens with exactly one row, the
        // current-location entry.
        items.clear();
        RvItem currentLocationItem = new ActionTextModel(ResourceUtils.getString(R.string.app_use_my_current_location));
        items.add(currentLocationItem);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any other view type gets null from this method, so an item whose getType matches neither
        // case has no holder.
        switch (viewType) {
            // "use my current location" row
            case 11:
                return createCurrentLocationHolder(parent);
            // predicted location row
            case 101:
                return createPredictedLocationHolder(parent);
            default:
                return null;
        }
    }

    private BindingViewHolder createCurrentLocationHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // supplies its layout params.
        View currentLocationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_location, parent, false);
        // Top and bottom are set to 0, replacing any vertical padding from the layout.
        currentLocationView.setPadding(getSidePadding(), 0, getSidePadding(), 0);

        ActionViewModel actionViewModel = new ActionViewModel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCurrentLocationClicked();
                }
            }
        });

        CurrentLocationBinding binding = CurrentLocationBinding.bind(currentLocationView);
        binding.setItem(actionViewModel);
        return new BindingViewHolder<>(binding, actionViewModel);
    }

    private BindingViewHolder createPredictedLocationHolder(ViewGroup parent) {
        View locationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_predicted_location, parent, false);
        locationView.setPadding(getSidePadding(), 0, getSidePadding(), 0);

        final SuggestedLocationViewModel viewModel = new SuggestedLocationViewModel();
        // The item is read at tap time, not captured, so a recycled holder reports the location it
        // was last bound to.
        viewModel.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLocationSelected(viewModel.getLocation().getLocation());
                }
            }
        });

        PredictedLocationBinding binding = PredictedLocationBinding.inflate(locationView);
        binding.setItem(viewModel);
        return new BindingViewHolder<>(binding, viewModel);
    }

    private int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    public void updateLocations(ArrayList<ZomatoLocation> locations) {
        // A null or empty result returns before clearing, so earlier predictions stay visible.
        if (ListUtils.isEmpty(locations)) {
            return;
        }

        // For 3 locations the list becomes 4 rows: the current-location row at index 0, then
        // predictions at 1 to 3 in input order.
        clearLocations();

        RvItem currentLocationItem = new ActionTextModel(ResourceUtils.getString(R.string.app_use_my_current_location));
        items.add(currentLocationItem);
        for (ZomatoLocation location : locations) {
            items.add(new SuggestedLocationItem(location));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every row, the current-location entry included.
     */
    public void clearLocations() {
        items.clear();
        notifyDataSetChanged();
    }

    public void showCurrentLocationOnly() {
        clearLocations();

        RvItem currentLocationItem = new ActionTextModel(ResourceUtils.getString(R.string.app_use_my_current_location));
        items.add(currentLocationItem);
        // clearLocations has already signalled a full change; this then reports the one row added
        // at position 0.
        notifyItemInserted(0);
    }

    public interface LocationListener2 {
        void onLocationSelected(ZomatoLocation location);

        void onCurrentLocationClicked();
    }

}
