/*
 * Abstract binding for the benefits screen that holds the app bar, icon and list views found in
 * the inflated layout, plus a protected view model slot that a subclass fills through
 * setViewModel. Callers get an instance from the static inflate methods, which return whichever
 * subclass the binding component resolves for the layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.zbenefits.ZBenefitsViewModel;

public abstract class BenefitsFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView benefitsIcon;
    public final RecyclerView recyclerView;
    protected ZBenefitsViewModel mViewModel;

    /**
     * The local field count is passed straight to the base class, which sizes its table of
     * observed values from it.
     */
    protected BenefitsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView benefitsIcon, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.benefitsIcon = benefitsIcon;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ZBenefitsViewModel viewModel);

    public static BenefitsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BenefitsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only because the layout is bound to this type, since inflateInternal
        // returns the binding built for that layout id.
        return (BenefitsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zomato_benefits_fragment, root, attachToRoot, component);
    }
}
