package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewItemViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewSnippetForList;

/**
 * Base of the review item binding: exposes the review snippet view and holds the view model for
 * the subclass.
 */
public abstract class ReviewItemBindingBase extends ViewDataBinding {

    // views
    public final ReviewSnippetForList reviewSnippet;
    // variables
    protected ReviewItemViewModel mViewModel;

    /**
     * reviewSnippet comes from the subclass bindings array and is final, so it cannot be swapped
     * after construction.
     */
    protected ReviewItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ReviewSnippetForList reviewSnippet
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewSnippet = reviewSnippet;
    }

    /**
     * The subclass must register the view model for change tracking and request a rebind.
     */
    public abstract void setViewModel(ReviewItemViewModel viewModel) ;

    /**
     * Binds the given view with the given binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ReviewItemBindingBase bind(View view, Object component) {
        // The layout id check inside bind makes this fail for a view inflated from any layout
        // other than review_item.
        return (ReviewItemBindingBase)bind(component, view, com.zomato.library.mediakit.R.layout.review_item);
    }
    /**
     * Binds the given view with the default binding component.
     * @param view The view which has the data binding tag.
     * @return The bound ViewDataBinding
     */
    public static ReviewItemBindingBase bind(View view) {
        // Uses the process-wide default component, which can be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
