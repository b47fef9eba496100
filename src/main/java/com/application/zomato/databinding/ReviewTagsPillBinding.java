/*
 * Base binding for the item_restaurant_review_tags_pills layout, exposing its FlowLayout and a
 * bindable ReviewTagsViewModel whose rendering is left to a subclass. The bind methods attach to a
 * view that is already inflated rather than inflating one.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ReviewTagsViewModel;
import com.zomato.ui.lib.molecules.FlowLayout;

public abstract class ReviewTagsPillBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout tagsLayout;
    @Nullable
    @Bindable
    protected ReviewTagsViewModel viewModel;

    protected ReviewTagsPillBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final FlowLayout tagsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tagsLayout = tagsLayout;
    }

    @NonNull
    public static ReviewTagsPillBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewTagsPillBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The layout id selects which binding is built for the view; the view must come from that
        // layout for the cast to hold.
        return (ReviewTagsPillBinding) bind(bindingComponent, view, R.layout.item_restaurant_review_tags_pills);
    }

    public abstract void setViewModel(@Nullable final ReviewTagsViewModel p0);
}
