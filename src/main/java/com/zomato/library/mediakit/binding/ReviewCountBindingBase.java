package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewCountViewModel;

public abstract class ReviewCountBindingBase extends ViewDataBinding {

    // variables
    protected ReviewCountViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ReviewCountBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass must register the view model for change tracking and request a rebind.
     */
    public abstract void setViewModel(ReviewCountViewModel viewModel) ;

    /**
     * Binds the given view with the given binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ReviewCountBindingBase bind(View view, Object component) {
        // The layout id check inside bind makes this fail for a view inflated from any layout
        // other than review_count_item.
        return (ReviewCountBindingBase)bind(component, view, com.zomato.library.mediakit.R.layout.review_count_item);
    }
    /**
     * Binds the given view with the default binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     */
    public static ReviewCountBindingBase bind(View view) {
        // Uses the process-wide default component, which can be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
