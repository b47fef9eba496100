/*
 * Holds the four id-carrying views of the review page as final fields, along with the page view
 * model. A concrete subclass passes the inflated views in through this constructor and implements
 * setViewModel to store the model and schedule a rebind.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsPageViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

/**
 * Binding base of activity_nps_review: the page fragment's container, the cross button, the
 * loader and the page progress bar, bound to the survey's NpsPageViewModel.
 */
public abstract class ActivityNpsReviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final FrameLayout loader;

    @NonNull
    public final ProgressBar pageIndicator;

    @Bindable
    protected NpsPageViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the base class tracks for change callbacks.
     * The subclass passes 1, and slot 0 is the view model.
     */
    protected ActivityNpsReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentContainer, ZIconFontTextView crossButton, FrameLayout loader,
            ProgressBar pageIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.crossButton = crossButton;
        this.loader = loader;
        this.pageIndicator = pageIndicator;
    }

    public abstract void setViewModel(@Nullable NpsPageViewModel viewModel);
}
