/*
 * Abstract binding that exposes a NoContentView and a ZProgressView from its layout and holds a
 * GoldRatingViewModel, which a subclass assigns through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.goldRating.GoldRatingViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;

public abstract class NoContentProgressBinding
extends ViewDataBinding {
    public final NoContentView noContentView;
    public final ZProgressView progressView;
    protected GoldRatingViewModel vm;

    /**
     * Keeps the two views the subclass passes in; localFieldCount is the number of observable
     * slots that the subclass manages.
     */
    protected NoContentProgressBinding(Object bindingComponent, View root, int localFieldCount, NoContentView noContentView, ZProgressView zProgressView) {
        super(bindingComponent, root, localFieldCount);
        this.noContentView = noContentView;
        this.progressView = zProgressView;
    }

    public abstract void setViewModel(GoldRatingViewModel viewModel);
}
