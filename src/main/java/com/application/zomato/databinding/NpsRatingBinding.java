/*
 * Abstract binding for a layout whose LinearLayout is exposed as root, with a protected
 * RatingPageViewModel field that concrete subclasses set through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.RatingPageViewModel;

public abstract class NpsRatingBinding extends ViewDataBinding {
    public final LinearLayout root;
    protected RatingPageViewModel mViewModel;

    public abstract void setViewModel(RatingPageViewModel ratingPageViewModel);

    protected NpsRatingBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.root = linearLayout;
    }
}
