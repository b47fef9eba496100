/*
 * Declares the binding type for the hygiene description layout: a single title text view and the
 * HygieneDescViewModel it shows. Every static inflate and bind method uses
 * R.layout.layout_hygiene_description and casts the result to this type. setViewmodel is left
 * abstract for the concrete binding, and getViewmodel returns whatever mViewmodel holds.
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

import com.library.zomato.ordering.hygiene.viewmodel.HygieneDescViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutHygieneDescriptionBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a view model; getViewmodel returns it as is.
     */
    protected HygieneDescViewModel mViewmodel;

    @NonNull
    public final ZTextView title;

    /**
     * _localFieldCount is the number of observable slots the concrete binding uses.
     */
    protected LayoutHygieneDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * The concrete binding supplies this; a null argument is allowed.
     */
    public abstract void setViewmodel(@Nullable HygieneDescViewModel viewmodel);

    @Nullable
    public HygieneDescViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static LayoutHygieneDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is true, the new layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHygieneDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutHygieneDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hygiene_description, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHygieneDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHygieneDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return (LayoutHygieneDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hygiene_description, null, false, component);
    }
    public static LayoutHygieneDescriptionBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHygieneDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutHygieneDescriptionBinding)bind(component, view, R.layout.layout_hygiene_description);
    }
}
