/*
 * Declares the typed handle for the row inflated from R.layout.list_item_sliding_tab. It has no
 * view fields, only a slot for an InfinitySlidingTabVM that the concrete class binds. Callers
 * inflate it through either inflate method and then call setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.InfinitySlidingTabVM;

public abstract class ListItemSlidingTabBinding extends ViewDataBinding {
    /**
     * Last model passed to setViewModel; it may be null.
     */
    protected InfinitySlidingTabVM mViewModel;
    
    protected ListItemSlidingTabBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    @Deprecated
    public static ListItemSlidingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout resource mapping to this binding type.
        return (ListItemSlidingTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_sliding_tab, root, attachToRoot, component);
    }
    
    public abstract void setViewModel(@Nullable InfinitySlidingTabVM infinitySlidingTabVM);
    
    /**
     * Supplies DataBindingUtil's default component to the four-argument form.
     */
    public static ListItemSlidingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
