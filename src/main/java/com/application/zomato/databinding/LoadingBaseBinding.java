package com.application.zomato.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightViewModel;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Base holding a text and a progress bar for a ReviewHighlightViewModel. The subclass maps the
 * views and runs the bindings.
 */
public abstract class LoadingBaseBinding extends ViewDataBinding {
    public final ZTextView titleText;
    public final ProgressBar progressBar;

    protected ReviewHighlightViewModel viewModel;

    protected LoadingBaseBinding(Object obj, View view, int i, ZTextView titleText, ProgressBar progressBar) {
        super(obj, view, i);
        this.titleText = titleText;
        this.progressBar = progressBar;
    }
}
