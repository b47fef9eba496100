/*
 * View model for one predicted-location row: the adapter sets its click listener once per holder,
 * and each bind hands it a SuggestedLocationItem through setItem. Both setters call
 * notifyPropertyChanged so bound views re-read the value, and getTitle and getSubtitle read the
 * wrapped location's display texts.
 */
package com.application.zomato.activities.searchplace.adapter;

import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class SuggestedLocationViewModel extends ItemViewModel  {

    private SuggestedLocationItem location;
    private View.OnClickListener clickListener;

    @Override
    public void setItem(Object item) {
        // The cast throws ClassCastException if anything other than a SuggestedLocationItem is
        // bound.
        setLocationItem((SuggestedLocationItem) item);
    }

    public SuggestedLocationItem getLocation() {
        return location;
    }

    public void setLocation(SuggestedLocationItem location) {
        this.location = location;
        // data binding id of the location property
        notifyPropertyChanged(155);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // data binding id of the click listener property
        notifyPropertyChanged(117);
    }

    public void setLocationItem(SuggestedLocationItem item) {
        setLocation(item);
    }

    public String getTitle() {
        // Before any item is bound, title and subtitle are empty strings.
        if (location != null) {
            return location.getLocation().getDisplayTitle();
        } else {
            return "";
        }
    }

    public String getSubtitle() {
        if (location != null) {
            return location.getLocation().getDisplaySubtitle();
        } else {
            return "";
        }
    }

}
