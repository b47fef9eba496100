/*
 * Base binding for the item_seperator layout, holding a bindable SeparatorViewModel with a getter;
 * the view wiring and setViewModel come from a subclass. bind attaches to a view already inflated
 * from that layout.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.SeparatorViewModel;

public abstract class SeparatorItemBinding extends ViewDataBinding {
    @Nullable
    @Bindable
    protected SeparatorViewModel viewModel;

    protected SeparatorItemBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public SeparatorViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static SeparatorItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SeparatorItemBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The layout id selects which binding is built for the view before the cast to this type.
        return (SeparatorItemBinding) bind(bindingComponent, view, R.layout.item_seperator);
    }

    public abstract void setViewModel(@Nullable final SeparatorViewModel p0);
}
