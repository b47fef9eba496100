/*
 * Abstract binding for the payment_method_layout row, keeping its PaymentOptionViewModel in
 * recyclerState for a subclass to set through setRecyclerState. The static inflate methods inflate
 * that layout through the data-binding runtime and return the binding as this type.
 */
package com.zomato.library.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentOptionViewModel;

public abstract class PaymentMethodLayoutBase extends ViewDataBinding {

    protected PaymentOptionViewModel recyclerState;

    protected PaymentMethodLayoutBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public static PaymentMethodLayoutBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentMethodLayoutBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires the binding created for payment_method_layout to extend this class;
        // otherwise it throws ClassCastException.
        return (PaymentMethodLayoutBase)ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_layout, root, attachToRoot, bindingComponent);
    }
    public abstract void setRecyclerState(@Nullable PaymentOptionViewModel recyclerState);

}
