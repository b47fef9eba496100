/*
 * Abstract binding that only holds an ItemResTextViewModel for subclasses and adds no views,
 * setters or binding steps of its own.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
    protected ItemResTextViewModel mViewModel;

    protected ViewModelBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
