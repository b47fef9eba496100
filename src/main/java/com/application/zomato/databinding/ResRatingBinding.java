/*
 * Base binding for item_res_rating that exposes a SushiRatingBar and two ZButtons and leaves
 * setViewModel abstract. bind looks up the binding ViewDataBinding builds for a view of that
 * layout and casts it.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZButton;

public abstract class ResRatingBinding extends ViewDataBinding {

    protected com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel mViewModel;

    public final SushiRatingBar ratingBar;
    public final ZButton firstButton;
    public final ZButton secondButton;

    protected ResRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SushiRatingBar ratingBar
        , ZButton firstButton
        , ZButton secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static ResRatingBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResRatingBinding bind(View view, Object bindingComponent) {
        // item_res_rating is the layout whose binding this cast expects.
        return (ResRatingBinding)bind(bindingComponent, view, R.layout.item_res_rating);
    }

    public abstract void setViewModel(com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel ViewModel);
}
