/*
 * Declares the binding contract for the gold cart layout. It holds the binding of an included
 * failure-state layout and a GoldCartViewModel slot filled through setViewModel. inflate builds
 * the layout with no parent and does not attach it, so the caller must place the root view itself.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.payment.GoldCartViewModel;

public abstract class GoldCartBinding extends ViewDataBinding {
    public final FailureStateBinding cartInclude;
    protected GoldCartViewModel viewModel;

    protected GoldCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FailureStateBinding cartInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartInclude = cartInclude;
        // Registering the included binding as contained ties its rebinds and lifecycle owner to
        // this binding.
        setContainedBinding(this.cartInclude);
    }

    public static GoldCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldCartBinding inflate(LayoutInflater inflater, Object component) {
        return (GoldCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gold_cart, null, false
                , component);
    }

    public abstract void setViewModel(GoldCartViewModel viewModel);
}
