/*
 * Declares the abstract binding for a layout with an IconFont, a TextToggleButton and a plain
 * View, all exposed as public fields, and keeps the bound ToggleFilterViewModel in mVm. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with one layout id, and bind wraps a
 * view that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Subclasses supply setVm, which stores the model and
 * schedules a rebind.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.ToggleFilterViewModel;
import com.zomato.ui.android.buttons.TextToggleButton;
import com.zomato.ui.android.iconFonts.IconFont;

public abstract class FragmentFilterListDialogFilterInnerQuickItemBinding extends ViewDataBinding {

    /**
     * getVm returns the model last passed to setVm, or null before any call.
     */
    @Bindable
    protected ToggleFilterViewModel mVm;
    @NonNull
    public final IconFont icon;
    @NonNull
    public final TextToggleButton toggleButtonWork;
    @NonNull
    public final View dummyView;

    /**
     * Parameters arrive in the order dummyView, icon, toggleButtonWork; the implementing subclass
     * fills them from binding slots 3, 2 and 1.
     */
    protected FragmentFilterListDialogFilterInnerQuickItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dummyView, IconFont icon, TextToggleButton toggleButtonWork
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dummyView = dummyView;
        this.icon = icon;
        this.toggleButtonWork = toggleButtonWork;
    }

    public abstract void setVm(@Nullable ToggleFilterViewModel Vm);

    @Nullable
    public ToggleFilterViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentFilterListDialogFilterInnerQuickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the deprecated overload below does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerQuickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFilterListDialogFilterInnerQuickItemBinding>inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_quick_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFilterListDialogFilterInnerQuickItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerQuickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return the view unattached.
        return ViewDataBinding.<FragmentFilterListDialogFilterInnerQuickItemBinding>inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_quick_item, null, false, component);
    }
    @NonNull
    public static FragmentFilterListDialogFilterInnerQuickItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerQuickItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (FragmentFilterListDialogFilterInnerQuickItemBinding)bind(component, view, R.layout.fragment_filter_list_dialog_filter_inner_quick_item);
    }
}
