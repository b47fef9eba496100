/*
 * Abstract binding whose FrameLayout is exposed as frame, holding a RatingItemViewModel that
 * concrete subclasses set and observe through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.RatingItemViewModel;

public abstract class NpsReviewBinding3 extends ViewDataBinding {
    public final FrameLayout frame;
    protected RatingItemViewModel mViewModel;

    public abstract void setViewModel(RatingItemViewModel ratingItemViewModel);

    protected NpsReviewBinding3(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.frame = frameLayout;
    }
}
