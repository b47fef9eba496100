/*
 * Base binding for the item_res_video layout. It holds an included video-controls binding and a
 * bindable EditorialReviewVideoViewModel whose rendering is left to a subclass. The inflate
 * methods create the layout through the data-binding runtime.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel;
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding;

public abstract class ItemResVideoBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected EditorialReviewVideoViewModel viewModel;
    @NonNull
    public final VideoSelectiveControlsType1Binding controls;

    protected ItemResVideoBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final VideoSelectiveControlsType1Binding controls) {
        super(bindingComponent, root, localFieldCount);
        this.controls = controls;
        // Registers the include as a contained binding so it takes part in this binding's rebind
        // cycle.
        this.setContainedBinding(this.controls);
    }

    @NonNull
    public static ItemResVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Null parent and no attach: the returned root is not yet part of any view hierarchy.
        return (ItemResVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_video, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable final EditorialReviewVideoViewModel p0);
}
