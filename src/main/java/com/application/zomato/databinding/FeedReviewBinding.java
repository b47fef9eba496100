/*
 * Binding type for the layout_feed_review layout: it exposes the header and review-text views,
 * holds the view model, and inflates the layout through the data binding library.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class FeedReviewBinding extends ViewDataBinding {
    /**
     * A subclass's setViewModel sets this field, and its executeBindings reads it.
     */
    protected FeedReviewViewModel viewModel;
    public final FeedHeaderSnippet feedHeader;
    public final ReviewTextSnippetForList reviewTextSnippet;

    protected FeedReviewBinding(Object bindingComponent, View view, int localFieldCount, FeedHeaderSnippet feedHeaderSnippet, ReviewTextSnippetForList reviewTextSnippetForList) {
        super(bindingComponent, view, localFieldCount);
        this.feedHeader = feedHeaderSnippet;
        this.reviewTextSnippet = reviewTextSnippetForList;
    }

    /**
     * Uses the default binding component; attachToRoot says whether the root is attached to
     * viewGroup.
     */
    public static FeedReviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedReviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast requires that the binding registered for layout_feed_review extends this class,
        // as LayoutFeedReviewBinding does.
        return (FeedReviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_feed_review, viewGroup, attachToRoot, component);
    }

    /**
     * The implementation registers the model for change notifications and schedules a rebind.
     */
    public abstract void setViewModel(FeedReviewViewModel feedReviewViewModel);
}
