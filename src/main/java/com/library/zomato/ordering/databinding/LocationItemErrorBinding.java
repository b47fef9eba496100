/*
 * Exposes typed references to the views of the location_item_error layout and to the
 * ErrorItemViewModel shown in it. It also offers static factories that either inflate that layout
 * or bind a view that was already inflated from it. Each factory without a component argument
 * fetches DataBindingUtil's default component and forwards to the overload that takes one, and
 * that overload supplies the layout id. setData is abstract; the implementation below stores the
 * model in mData, and getData returns that field unchanged.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ErrorItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LocationItemErrorBinding extends ViewDataBinding {

    public final Group group;
    public final ImageView noLocationImage;
    public final ZTextView noLocationSubtitle;
    public final ZTextView noLocationTitle;
    protected ErrorItemViewModel mData;

    /**
     * Keeps the views located by the subclass as final fields. _localFieldCount tells the base
     * class how many observable slots it must track for this binding.
     */
    protected LocationItemErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, Group group, ImageView noLocationImage, ZTextView noLocationSubtitle, ZTextView noLocationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.noLocationImage = noLocationImage;
        this.noLocationSubtitle = noLocationSubtitle;
        this.noLocationTitle = noLocationTitle;
    }

    public abstract void setData(ErrorItemViewModel data);

    public ErrorItemViewModel getData() {
        return mData;
    }

    public static LocationItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.location_item_error, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the returned root gets no parent layout
     * params and the caller must add it to a hierarchy.
     */
    public static LocationItemErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocationItemErrorBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.location_item_error, null, false, component);
    }

    /**
     * Wraps an existing view inflated from location_item_error instead of creating a new one.
     */
    public static LocationItemErrorBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LocationItemErrorBinding bind(View view, Object component) {
        return (LocationItemErrorBinding)bind(component, view, R.layout.location_item_error);
    }
}
