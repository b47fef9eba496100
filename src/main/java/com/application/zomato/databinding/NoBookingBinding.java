/*
 * Abstract base for the list_item_no_booking layout. It holds a public reference to the layout's
 * image view and a protected NoBookingVM that subclasses set through the abstract setViewModel.
 * The two static inflate overloads inflate the layout through data binding, and the shorter one
 * uses the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.NoBookingVM;

public abstract class NoBookingBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    protected NoBookingVM viewModel;

    protected NoBookingBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        // The image view is stored as passed; NoSlotBinding supplies it from index 1 of its mapped
        // views.
        this.iconView = iconView;
    }

    public abstract void setViewModel(NoBookingVM viewModel);


    public static NoBookingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NoBookingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast depends on the binding class that data binding pairs with this layout resource.
        return (NoBookingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_no_booking, root, attachToRoot, bindingComponent);
    }

}
