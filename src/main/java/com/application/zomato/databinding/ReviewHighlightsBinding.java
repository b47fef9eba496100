/*
 * Abstract binding for the review-highlights card layout. It keeps final references to five views
 * and the current ReviewHighlightsViewModel, and leaves setViewModel and all binding work to a
 * subclass. The static bind methods attach to an already inflated item_res_review_highlights view
 * and return the binding the library creates for it.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel;
import com.zomato.ui.android.customViewGroups.WeightedLinearLayout;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ReviewHighlightsBinding extends ViewDataBinding {

    public final WeightedLinearLayout highlightsContainer;
    public final IconFont iconView;
    public final ZRatingView ratingView;
    public final RelativeLayout highlightsLayout;
    public final ZTextView titleView;

    protected ReviewHighlightsViewModel viewModel;

    protected ReviewHighlightsBinding(Object bindingComponent, View view, int localFieldCount, WeightedLinearLayout highlightsContainer, IconFont iconView, ZRatingView ratingView, RelativeLayout highlightsLayout, ZTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.highlightsContainer = highlightsContainer;
        this.iconView = iconView;
        this.ratingView = ratingView;
        this.highlightsLayout = highlightsLayout;
        this.titleView = titleView;
    }

    public static ReviewHighlightsBinding bind(View view) {
        // Delegates to the two-argument overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewHighlightsBinding bind(View view, Object component) {
        // The layout id tells the library which binding class to build for the view; the cast
        // relies on that class extending this one.
        return (ReviewHighlightsBinding) bind(component, view, R.layout.item_res_review_highlights);
    }

    public ReviewHighlightsViewModel getViewModel() {
        // Returns whatever the subclass setViewModel last stored, or null if it has never run.
        return viewModel;
    }

    public abstract void setViewModel(ReviewHighlightsViewModel reviewHighlightsViewModel);
}
