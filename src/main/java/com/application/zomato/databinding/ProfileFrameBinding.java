/*
 * Abstract binding for a profile screen whose layout is a single FrameLayout container, with a
 * ProfileViewModelBase held for the subclass to set through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.ProfileViewModelBase;

public abstract class ProfileFrameBinding extends ViewDataBinding {
    protected ProfileViewModelBase mViewModel;

    protected ProfileFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setViewModel(@Nullable ProfileViewModelBase ViewModel);

    public final FrameLayout container;
}
