/*
 * Declares the typed handle for the row inflated from R.layout.list_item_res_meal. It exposes
 * public references to a frame container, four guidelines, an included review-rating binding and
 * four text views, plus a slot for the MealBookResVM that a concrete subclass binds. Callers get
 * an instance from one of the inflate methods and then pass a model to setViewModel. The subclass
 * turns that model into view state.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.booking.viewmodels.MealBookResVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ListItemResMealBinding extends ViewDataBinding {
    
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    /**
     * Holds the last model passed to setViewModel. It may be null, and the subclass reads it each
     * time bindings run.
     */
    protected MealBookResVM mViewModel;
    @NonNull
    public final InfinityReviewRatingBinding reviewRatingLayout;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView valueText;
    @NonNull
    public final ZTextView detailText;
    
    protected ListItemResMealBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop, InfinityReviewRatingBinding reviewRatingLayout, ZTextView subtitleText, ZTextView titleText, ZTextView valueText, ZTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.reviewRatingLayout = reviewRatingLayout;
        // Registers the included review-rating binding as contained by this one, so that rebind
        // requests from it are routed through this parent binding.
        setContainedBinding(this.reviewRatingLayout);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }
    
    /**
     * Inflates with an explicit binding component. The cast holds only because this layout
     * resource maps to this binding type.
     */
    @Deprecated
    public static ListItemResMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemResMealBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_res_meal, root, attachToRoot, component);
    }
    
    /**
     * Abstract so that the concrete class can record the model, watch it for changes and schedule
     * a rebind.
     */
    public abstract void setViewModel(@Nullable MealBookResVM mealBookResVM);
    
    /**
     * Convenience form that supplies DataBindingUtil's default component, so callers need not pass
     * one.
     */
    public static ListItemResMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
