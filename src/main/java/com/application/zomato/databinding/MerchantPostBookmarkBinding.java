/*
 * Base type for bindings of the merchant post bookmark layout: it holds the view model that
 * subclasses store in setViewModel, and it offers static inflate helpers. Both helpers inflate the
 * layout with no parent and without attaching it, then cast the resulting binding to this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.MerchantPostBookmarkViewModel;

public abstract class MerchantPostBookmarkBinding extends ViewDataBinding {

    protected MerchantPostBookmarkViewModel viewModel;

    protected MerchantPostBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    public abstract void setViewModel(MerchantPostBookmarkViewModel viewModel);

    public static MerchantPostBookmarkBinding inflate(LayoutInflater inflater) {
        // Uses the application's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed databinding components.
     *
     */
     @Deprecated
    public static MerchantPostBookmarkBinding inflate(LayoutInflater inflater,Object bindingComponent) {
        return (MerchantPostBookmarkBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.layout_merchant_post_bookmark, null, false, bindingComponent);
    }

}
