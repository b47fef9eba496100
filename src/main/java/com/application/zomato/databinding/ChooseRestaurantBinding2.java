/*
 * Holds the search box and result list of the choose-restaurant layout and a
 * ChooseRestaurantViewModel slot; a concrete subclass passes the views in and implements
 * setViewModel to bind them.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChooseRestaurantBinding2 extends ViewDataBinding  {

    public final com.zomato.ui.android.nitro.editText.SecondarySearchEditText searchEditText;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected com.application.zomato.chooserestaurant.ChooseRestaurantViewModel mViewModel;
    // Constructor
    protected ChooseRestaurantBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.android.nitro.editText.SecondarySearchEditText searchEditText, androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // _localFieldCount sizes the observer slots that the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);

        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(com.application.zomato.chooserestaurant.ChooseRestaurantViewModel viewModel);

}
