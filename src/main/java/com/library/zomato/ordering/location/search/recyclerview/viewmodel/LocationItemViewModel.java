/*
 * Item view model for one location search result, exposing the bound item, a click listener and a
 * text colour chosen by delivery availability.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.annotation.ColorInt;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class LocationItemViewModel extends ItemViewModel {
    private View.OnClickListener clickListener;
    private LocationItemData data;

    @Override
    public void setItem(Object item) {
        setData((LocationItemData) item);
    }

    public void setData(LocationItemData data) {
        this.data = data;
        // notifyChange refreshes every bound property, including the colour derived from the new
        // item.
        notifyChange();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The listener is set separately from the data, and its change is announced for the
     * clickListener property alone.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    public LocationItemData getData() {
        return data;
    }

    public
    @ColorInt
    int getTextColor() {
        // Blue when the location is delivered to, red otherwise; data must be non-null before this
        // is read.
        return ResourceUtils.getColor(data.getDelivers() ?
                R.color.sushi_blue_500 : R.color.sushi_red_500);
    }
}
