/*
 * Item view model for the use-current-location row, deriving its title and enabled state from the
 * loading flag of the bound item.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import com.library.zomato.ordering.R;
import android.view.View;

import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class CurrentLocationItemViewModel extends ItemViewModel {
    private View.OnClickListener clickListener;
    private CurrentLocationItemData data;

    public CurrentLocationItemViewModel(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setItem(Object item) {
        setData((CurrentLocationItemData) item);
    }

    public void setData(CurrentLocationItemData data) {
        this.data = data;
        notifyChange();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        // A null item counts as not loading, so the title falls back to the use-current-location
        // string until data arrives.
        return ResourceUtils.getString(data != null && data.getLoading() ?
                R.string.detecting_location : R.string.uikit_use_current_location);
    }

    public boolean isButtonEnabled() {
        // Disabled both before any item is bound and while detection is in progress, so taps
        // cannot start a second lookup.
        return data != null && !data.getLoading();
    }

    public String getSubtitle() {
        // Reads the item directly, so setData must already have been called with a non-null item.
        return data.getSubtitle();
    }
}
