/*
 * Abstract binding for the home brand item layout. It holds the title and subtext text views and
 * keeps the HomeBrandListener that the concrete subclass binds. Its static inflate and bind
 * helpers all resolve to R.layout.item_home_brand_item, using either the default component or an
 * explicit one.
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

import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.HomeBrandListener;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

@SuppressWarnings("unused")
public abstract class ItemHomeBrandItemBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView subtext;
    @NonNull
    public final NitroTextView text;
    /**
     * Last value passed to setViewModel; null until one is set.
     */
    protected HomeBrandListener mViewModel;

    protected ItemHomeBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       NitroTextView subtext, NitroTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtext = subtext;
        this.text = text;
    }

    @Nullable
    public HomeBrandListener getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the concrete binding, which stores the value, observes it and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable HomeBrandListener viewModel);

    @NonNull
    public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {

        // Uses the default DataBindingComponent; the result is cast, so the layout's binding must
        // be this class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {

        return (ItemHomeBrandItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_brand_item, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return (ItemHomeBrandItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_brand_item, null, false, component);
    }

    @NonNull
    public static ItemHomeBrandItemBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeBrandItemBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds an already inflated view, which must be the root of item_home_brand_item for the
        // cast to hold.
        return (ItemHomeBrandItemBinding) bind(component, view, R.layout.item_home_brand_item);
    }
}
