/*
 * Declares the binding contract for the review loader row layout. It holds a LoaderViewModel that
 * subclasses assign through setViewModel, and it binds an already inflated view to that layout
 * through either the default or a supplied binding component.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderViewModel;

public abstract class ReviewLoaderItemBinding extends ViewDataBinding {

    protected LoaderViewModel viewModel;

    protected ReviewLoaderItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super( bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(LoaderViewModel ViewModel);
    public LoaderViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Uses the default component; the two-argument overload does the binding and casts the result
     * to this type.
     */
    public static ReviewLoaderItemBinding bindReviewLoaderItem(View view) {
        return bindReviewLoaderItem(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReviewLoaderItemBinding bindReviewLoaderItem(View view, Object bindingComponent) {
        return (ReviewLoaderItemBinding)bind( bindingComponent, view, com.zomato.ui.android.R.layout.review_loader_item);
    }
}
