/*
 * Abstract binding for the item_predicted_location layout. It exposes no view fields, only the
 * SuggestedLocationViewModel in item, which subclasses set through setItem. The inflate methods
 * bind an existing view by passing the layout id to ViewDataBinding.bind and casting the result.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.adapter.SuggestedLocationViewModel;

public abstract class PredictedLocationBinding extends ViewDataBinding {
    protected SuggestedLocationViewModel item;

    protected PredictedLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable SuggestedLocationViewModel item);

    @NonNull
    public static PredictedLocationBinding inflate(@NonNull View view) {
        // Uses the component registered with DataBindingUtil, if any.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PredictedLocationBinding inflate(@NonNull View view, @Nullable Object component) {
        return (PredictedLocationBinding)bind(component, view, R.layout.item_predicted_location);
    }
}
