/*
 * Abstract base for the restaurant_item layout that exposes its restaurant card view as a public
 * field. The bind methods attach a binding to an already inflated view of that layout through the
 * data-binding runtime and cast the result to this type.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.lib.organisms.snippets.rescards.type3.ZRestaurantCardType3;

public abstract class RestaurantItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ZRestaurantCardType3 restaurantCard;

    protected RestaurantItemBinding2(Object bindingComponent, View view, int localFieldCount, ZRestaurantCardType3 zRestaurantCardType3) {
        super(bindingComponent, view, localFieldCount);
        this.restaurantCard = zRestaurantCardType3;
    }

    @NonNull
    public static RestaurantItemBinding2 bind(@NonNull View view) {
        // Delegates with the default binding component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RestaurantItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (RestaurantItemBinding2) ViewDataBinding.bind(component, view, R.layout.restaurant_item);
    }
}
