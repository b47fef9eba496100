/*
 * Abstract binding for the layout_hygiene_experience layout that holds a nullable
 * HygieneExpViewModel, which a subclass stores through setViewmodel. The static bind and inflate
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those overloads pass the view or inflater to ViewDataBinding together
 * with the layout resource id.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneExpViewModel;

public abstract class LayoutHygieneExperienceBinding extends ViewDataBinding
{
    /**
     * Written by the subclass's setViewmodel and read back by getViewmodel; it stays null until a
     * model is set.
     */
    @Nullable
    protected HygieneExpViewModel mViewmodel;

    @NonNull
    public static LayoutHygieneExperienceBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneExperienceBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The result is cast to this type, so the view is expected to be the root of
        // layout_hygiene_experience.
        return (LayoutHygieneExperienceBinding)bind(o, view, R.layout.layout_hygiene_experience);
    }
    
    @NonNull
    public static LayoutHygieneExperienceBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutHygieneExperienceBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // b decides whether the inflated view is attached to viewGroup, which may be null.
        return inflate(layoutInflater, viewGroup, b, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneExperienceBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (LayoutHygieneExperienceBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_experience, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static LayoutHygieneExperienceBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and without attaching to one.
        return (LayoutHygieneExperienceBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hygiene_experience, null, false, o);
    }
    
    @Nullable
    public HygieneExpViewModel getViewmodel() {
        return this.mViewmodel;
    }
    
    /**
     * n is the number of observable field slots the subclass uses, passed unchanged to
     * ViewDataBinding.
     */
    protected LayoutHygieneExperienceBinding(@Nullable final Object o, @NonNull final View view, final int n) {
        super(o, view, n);
    }
    
    public abstract void setViewmodel(@Nullable final HygieneExpViewModel p0);
}
