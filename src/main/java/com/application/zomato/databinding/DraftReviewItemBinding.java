/*
 * Abstract binding for the draft review list item. It exposes the rating bar and title view from
 * the layout and keeps the current DraftItemViewModel in a protected field. A subclass applies
 * that model through setDraftReview. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with no parent, so the caller attaches the returned root itself.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.review.drafts.ui.DraftItemViewModel;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class DraftReviewItemBinding extends ViewDataBinding {
    protected DraftItemViewModel mDraftReview;
    public final SushiRatingBar ratingBar;
    public final ZTextView titleView;

    public static DraftReviewItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    protected DraftReviewItemBinding(Object bindingComponent, View view, int localFieldCount, SushiRatingBar ratingBar, ZTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.ratingBar = ratingBar;
        this.titleView = titleView;
    }

    public abstract void setDraftReview(DraftItemViewModel draftItemViewModel);

    @Deprecated
    public static DraftReviewItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (DraftReviewItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_review_draft_item, null, false, component);
    }
}
