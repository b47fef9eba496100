/*
 * Binds a perks section view model to a layout with a title, a subtitle, a container and an
 * included video controls layout. Observable changes arrive through onFieldChange, which turns
 * each registered slot and field id into a bit in dirtyFlags. executeBindings later snapshots and
 * clears those bits and updates only the views whose mask matches. The view model's video model is
 * registered in two local slots and passed to the included header binding. That binding's pending
 * work runs at the end of each pass, and its invalidation and lifecycle owner follow this
 * binding's.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.ProfileCardData;

/**
 * Abstract data-binding base for an icon button layout; it holds the ProfileCardData view model
 * that a subclass stores and binds through setProfileViewModel.
 */
public abstract class IconButtonBinding extends ViewDataBinding {

    protected ProfileCardData profileViewModel;

    protected IconButtonBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setProfileViewModel(ProfileCardData profileVM);
}
