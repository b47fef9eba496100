/*
 * Declares the view fields and the summary variable of the review summary layout binding, and
 * leaves setSummary to a concrete subclass that applies the values. The static inflate methods
 * inflate layout_review_summary through ViewDataBinding.inflateInternal, by default with the
 * default binding component, and cast the result to this type.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewSummarySnippetBinding extends ViewDataBinding  {

    public final com.zomato.ui.android.rating.RatedView ratingView;
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView titleView;
    /**
     * Written only by the subclass's setSummary and returned by getSummary; it stays null until
     * the first call.
     */
    protected com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel mSummary;

    protected ReviewSummarySnippetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.android.rating.RatedView ratingView
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingView = ratingView;
        this.titleView = titleView;
    }
    public abstract void setSummary(com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel Summary);

    public com.zomato.ui.android.nitro.snippets.ReviewSummarySnippet.SnippetViewModel getSummary() {
        return mSummary;
    }


    public static ReviewSummarySnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // When attachToParent is true the inflated layout is added to root; when it is false the
        // layout is returned without being attached.
        return inflateWithObj(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSummarySnippetBinding inflateWithObj(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return (ReviewSummarySnippetBinding) ViewDataBinding.inflateInternal(inflater, com.zomato.ui.android.R.layout.layout_review_summary, root, attachToParent, component);
    }
}
