/*
 * Base binding that keeps only a RatingStreakItemViewModel for a subclass and has no view fields
 * of its own.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingStreakItemViewModel;

public abstract class RatingBlockBinding extends ViewDataBinding {
    protected RatingStreakItemViewModel viewModel;

    protected RatingBlockBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
