/*
 * Base binding for the review tag search layout: it holds the VSearchBar view and the
 * TagSelectionViewModel slot and leaves setViewModel to the subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.TagSelectionViewModel;
import com.zomato.ui.lib.molecules.VSearchBar;

public abstract class ReviewSearchBinding extends ViewDataBinding {

    public final VSearchBar searchBar;

    protected TagSelectionViewModel mViewModel;

    protected ReviewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, VSearchBar searchBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = searchBar;
    }

    public abstract void setViewModel(TagSelectionViewModel viewModel);

    public static ReviewSearchBinding inflate(View view) {
        // Uses the default DataBindingComponent.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSearchBinding inflate(View view, Object component) {
        // Binds the given view rather than inflating one. ViewDataBinding.bind builds the binding
        // registered for R.layout.review_search_fragment, and the cast needs that class to extend
        // this one.
        return (ReviewSearchBinding) bind(component, view, R.layout.review_search_fragment);
    }

}
