/*
 * Gives typed access to the header layout's image and title views, plus the HeaderViewModel they
 * display. Callers get an instance from inflate or bind, then pass a view model to setViewmodel.
 * The concrete subclass stores it in mViewmodel and copies its title and image into the views on
 * the next binding pass. Every overload without a component argument forwards to a deprecated one,
 * passing the default binding component.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutHyperpureHeaderBinding extends ViewDataBinding {
    public final ZRoundedImageView image;
    public final ZTextView title;
    /**
     * Only the subclass's setViewmodel writes this, so getViewmodel returns null for a binding
     * that has not been given a model yet.
     */
    protected HeaderViewModel mViewmodel;

    protected LayoutHyperpureHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ZRoundedImageView image, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    public abstract void setViewmodel(HeaderViewModel viewmodel);

    public HeaderViewModel getViewmodel() {
        return mViewmodel;
    }

    public static LayoutHyperpureHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHyperpureHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutHyperpureHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hyperpure_header, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached and
     * the caller must add it to a hierarchy.
     */
    public static LayoutHyperpureHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHyperpureHeaderBinding inflate(LayoutInflater inflater, Object component) {
        return (LayoutHyperpureHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hyperpure_header, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static LayoutHyperpureHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHyperpureHeaderBinding bind(View view, Object component) {
        return (LayoutHyperpureHeaderBinding)bind(component, view, R.layout.layout_hyperpure_header);
    }
}
