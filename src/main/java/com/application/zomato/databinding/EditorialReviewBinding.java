/*
 * Abstract binding base for the spacing layout. It keeps a SpacingViewModel for the subclass's
 * setViewModel and offers static inflate helpers. These inflate R.layout.layout_dummy through
 * ViewDataBinding.inflateInternal and cast the result to this type; the three-argument form
 * supplies DataBindingUtil's default component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.SpacingViewModel;

public abstract class EditorialReviewBinding extends ViewDataBinding {
    protected SpacingViewModel mViewModel;

    public abstract void setViewModel(SpacingViewModel spacingViewModel);

    protected EditorialReviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static EditorialReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditorialReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditorialReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dummy, root, attachToRoot, component);
    }
}
