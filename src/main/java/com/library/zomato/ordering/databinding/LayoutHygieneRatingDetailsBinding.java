/*
 * Abstract binding for layout_hygiene_rating_details that holds a nullable
 * HygieneRatingDetailsViewModel, named data, and a direct reference to the rating_details_ll
 * LinearLayout. The subclass supplies that layout from its view array and implements setData. The
 * bind and inflate overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads, which give ViewDataBinding the layout resource id.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingDetailsViewModel;

public abstract class LayoutHygieneRatingDetailsBinding extends ViewDataBinding
{
    /**
     * Written by the subclass's setData and read back through getData; it stays null until set.
     */
    @Nullable
    protected HygieneRatingDetailsViewModel mData;
    /**
     * Assigned once in the constructor; the subclass finds this view by its rating_details_ll id.
     */
    @NonNull
    public final LinearLayout ratingDetailsLl;

    @NonNull
    public static LayoutHygieneRatingDetailsBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingDetailsBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast assumes the view is the root of layout_hygiene_rating_details.
        return (LayoutHygieneRatingDetailsBinding)bind(o, view, R.layout.layout_hygiene_rating_details);
    }
    
    @NonNull
    public static LayoutHygieneRatingDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutHygieneRatingDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // b decides whether the inflated view is attached to viewGroup, which may be null.
        return (LayoutHygieneRatingDetailsBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_rating_details, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneRatingDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        return (LayoutHygieneRatingDetailsBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_rating_details, null, false, o);
    }
    
    @Nullable
    public HygieneRatingDetailsViewModel getData() {
        return this.mData;
    }
    
    /**
     * n is the number of observable slots; ratingDetailsLl is stored as given.
     */
    protected LayoutHygieneRatingDetailsBinding(@Nullable final Object o, @NonNull final View view, final int n, @NonNull final LinearLayout ratingDetailsLl) {
        super(o, view, n);
        this.ratingDetailsLl = ratingDetailsLl;
    }
    
    public abstract void setData(@Nullable final HygieneRatingDetailsViewModel p0);
}
