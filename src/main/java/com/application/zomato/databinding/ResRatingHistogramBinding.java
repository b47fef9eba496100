/*
 * Base binding for item_res_rating_histogram that holds its ZRatingView, title, histogram bar
 * container, a spacer and a barrier, plus the RatingHistogramViewModel slot, and leaves
 * setViewModel abstract. bind resolves the binding ViewDataBinding builds for a view from that
 * layout and casts it.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ResRatingHistogramBinding extends ViewDataBinding {

    protected RatingHistogramViewModel mViewModel;

    public final LinearLayout histogramBars;
    public final Space emptySpace;
    public final Barrier histogramBarBarrier;
    public final ZRatingView ratingView;
    public final ZTextView ratingTitle;

    /**
     * The parameters arrive in a different order from the fields; a subclass must pass the views
     * in this order.
     */
    protected ResRatingHistogramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space emptySpace
        , Barrier histogramBarBarrier
        , ZRatingView ratingView
        , ZTextView ratingTitle
        , LinearLayout histogramBars
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.histogramBars = histogramBars;
        this.emptySpace = emptySpace;
        this.histogramBarBarrier = histogramBarBarrier;
        this.ratingView = ratingView;
        this.ratingTitle = ratingTitle;
    }

    public static ResRatingHistogramBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResRatingHistogramBinding bind(View view, Object bindingComponent) {
        // item_res_rating_histogram is the layout whose binding this cast expects.
        return (ResRatingHistogramBinding)bind(bindingComponent, view, R.layout.item_res_rating_histogram);
    }

    public abstract void setViewModel(RatingHistogramViewModel ViewModel);
}
