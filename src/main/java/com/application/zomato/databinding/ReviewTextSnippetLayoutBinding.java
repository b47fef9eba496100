/*
 * Base binding whose root view is a ReviewTextSnippetForList, with a ReviewItemViewModel slot. The
 * static inflate methods bind an existing view of review_text_snippet_layout to its registered
 * subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.review.display.viewmodel.ReviewItemViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;

public abstract class ReviewTextSnippetLayoutBinding extends ViewDataBinding {

    public final ReviewTextSnippetForList reviewTextSnippet;

    protected ReviewItemViewModel mViewModel;

    protected ReviewTextSnippetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ReviewTextSnippetForList reviewTextSnippet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewTextSnippet = reviewTextSnippet;
    }

    public abstract void setViewModel(ReviewItemViewModel viewModel);

    public static ReviewTextSnippetLayoutBinding inflate(View view) {
        // Uses the default DataBindingComponent.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewTextSnippetLayoutBinding inflate(View view, Object component) {
        // ViewDataBinding.bind builds the binding registered for the layout over the view; the
        // cast requires it to extend this class.
        return (ReviewTextSnippetLayoutBinding) bind(component, view, R.layout.review_text_snippet_layout);
    }

}
