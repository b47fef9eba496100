/*
 * Abstract binding for the hygiene rating layout that holds a ZListItemViewModel and supplies
 * static inflate and bind helpers for R.layout.item_hygiene_rating. It exposes no view fields, so
 * the concrete subclass keeps its views private.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel;

@SuppressWarnings("unused")
public abstract class ItemHygieneRatingBinding extends ViewDataBinding {

    /**
     * Last value given to setVm; null until set.
     */
    protected ZListItemViewModel mVm;

    protected ItemHygieneRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ZListItemViewModel getVm() {
        return this.mVm;
    }

    /**
     * The concrete binding observes both the view model and its nested list item data, so a change
     * to either schedules a rebind.
     */
    public abstract void setVm(@Nullable ZListItemViewModel vm);

    @NonNull
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {

        // Delegates with the default DataBindingComponent; the cast needs the layout's binding
        // class to be this one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {

        return (ItemHygieneRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hygiene_rating, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // Inflates detached, leaving the caller to attach the returned root.
        return (ItemHygieneRatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hygiene_rating, null, false, component);
    }

    @NonNull
    public static ItemHygieneRatingBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHygieneRatingBinding bind(@NonNull View view, @Nullable Object component) {

        // The view must be the root of item_hygiene_rating for the cast to hold.
        return (ItemHygieneRatingBinding) bind(component, view, R.layout.item_hygiene_rating);
    }
}
