/*
 * Base for a progress row binding that holds a ProgressBar, title and subtitle ZTextViews and a
 * RatingHistogramItemViewModel for a subclass to fill.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.RatingHistogramItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ProgressInfoBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ZTextView subtitle;
    public final ZTextView title;
    protected RatingHistogramItemViewModel mViewModel;

    /**
     * Views arrive in the order progress bar, title, subtitle, so a subclass must pass them in
     * that order.
     */
    protected ProgressInfoBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar progressBarView, ZTextView titleView, ZTextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = progressBarView;
        this.title = titleView;
        this.subtitle = subtitleView;
    }
}
