/*
 * Binding type for the layout_feed_review_snippet layout: it holds a ReviewViewModel, exposes no
 * views of its own, and inflates the layout through the data binding library.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.ReviewViewModel;

public abstract class LayoutFeedReviewSnippetBinding extends ViewDataBinding {
    /**
     * The implementing subclass's setViewModel sets this field.
     */
    protected ReviewViewModel viewModel;

    protected LayoutFeedReviewSnippetBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * Uses the default binding component; attachToRoot says whether the root is attached to
     * viewGroup.
     */
    public static LayoutFeedReviewSnippetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFeedReviewSnippetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast requires that the binding registered for layout_feed_review_snippet extends
        // this class.
        return (LayoutFeedReviewSnippetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_feed_review_snippet, viewGroup, attachToRoot, component);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(ReviewViewModel reviewViewModel);
}
