/*
 * Abstract binding for layout_hygiene_rating that keeps a nullable HygieneRatingViewModel for its
 * subclass. The bind and inflate overloads without a component obtain DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads pass the layout resource id
 * to ViewDataBinding, either to bind an existing view or to inflate a new one.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingViewModel;

public abstract class LayoutHygieneRatingBinding extends ViewDataBinding
{
    /**
     * Set only through the subclass's setViewmodel; getViewmodel returns null before that.
     */
    @Nullable
    protected HygieneRatingViewModel mViewmodel;

    @NonNull
    public static LayoutHygieneRatingBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast assumes the view is the root of layout_hygiene_rating.
        return (LayoutHygieneRatingBinding)bind(o, view, R.layout.layout_hygiene_rating);
    }
    
    @NonNull
    public static LayoutHygieneRatingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutHygieneRatingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // b chooses whether the new view is attached to viewGroup, which may be null.
        return (LayoutHygieneRatingBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_rating, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        return (LayoutHygieneRatingBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_rating, null, false, o);
    }
    
    @Nullable
    public HygieneRatingViewModel getViewmodel() {
        return this.mViewmodel;
    }
    
    /**
     * n is the number of observable field slots the subclass watches; the implementation passes 4.
     */
    protected LayoutHygieneRatingBinding(@Nullable final Object o, @NonNull final View view, final int n) {
        super(o, view, n);
    }
    
    public abstract void setViewmodel(@Nullable final HygieneRatingViewModel p0);
}
