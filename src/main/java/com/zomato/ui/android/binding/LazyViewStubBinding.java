/*
 * Base type for fragment_lazy_view_stub. It exposes the layout's ViewStub through a ViewStubProxy,
 * so the stub's content can be inflated later and its binding reached. inflate always creates the
 * layout with no parent and unattached.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zomato.ui.android.R;
public abstract class LazyViewStubBinding extends ViewDataBinding {

    /**
     * The proxy holds the ViewStub before inflation, and the inflated root and its binding after.
     */
    public final ViewStubProxy viewStub;

    protected LazyViewStubBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ViewStubProxy viewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
    }

    public static LazyViewStubBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent. The deprecated overload takes a caller's
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LazyViewStubBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LazyViewStubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lazy_view_stub, null, false, bindingComponent);
    }

}
