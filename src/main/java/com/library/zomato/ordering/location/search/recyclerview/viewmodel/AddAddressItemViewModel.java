/*
 * Item view model for the add-address row of the location search list, exposing only the click
 * listener passed in at construction.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import android.view.View;

import com.library.zomato.ordering.location.search.recyclerview.data.AddAddressItemData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class AddAddressItemViewModel extends ItemViewModel {
    private View.OnClickListener clickListener;

    @Override
    public void setItem(Object item) {
        // The cast throws ClassCastException if the adapter binds any other item type here.
        setData((AddAddressItemData) item);
    }

    public AddAddressItemViewModel(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(AddAddressItemData data) {
        // The data is not stored; the call only asks bound views to refresh.
        notifyChange();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
