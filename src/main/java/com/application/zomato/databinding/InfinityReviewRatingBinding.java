/*
 * Abstract binding for a review rating card. It holds a tag view and a title view from the layout,
 * plus an InfinityReviewRatingVM field that a subclass applies through setViewModel. It offers no
 * inflate or bind factory of its own.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityReviewRatingVM;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityReviewRatingBinding extends ViewDataBinding {
    public final ZTag tagView;
    public final ZTextView titleView;
    protected InfinityReviewRatingVM mViewModel;

    protected InfinityReviewRatingBinding(Object bindingComponent, View view, int localFieldCount, ZTag tagView, ZTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.tagView = tagView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(InfinityReviewRatingVM infinityReviewRatingVM);
}
